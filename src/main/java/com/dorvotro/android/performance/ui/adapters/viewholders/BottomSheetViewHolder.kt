/*
 * Binds one string option of a bottom sheet list to a RecyclerView row. The label is tinted with
 * the primary color. A check mark is shown when the option equals the selected corporate value's
 * text, and hidden when it differs. Each tap reports the bound position to a listener. The
 * listener is read only when a tap happens, so setOnClickListener can be called before or after
 * bindModel.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.invisible
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.award.CorporateValues
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.BottomSheetAdapter
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredImageView

class BottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){


    /**
     * Stays null until setOnClickListener is called, and taps are silently dropped while it is
     * null.
     */
    private var onItemClickedListener:BottomSheetAdapter.OnItemClickedListener?=null

    fun setOnClickListener(onItemClickedListener: BottomSheetAdapter.OnItemClickedListener){
        this.onItemClickedListener = onItemClickedListener
    }

    fun bindModel(bottomSheetOption: String, position: Int, corporateValueSelected:CorporateValues?) {
        ViewUtils.setPrimaryColor(PerformanceApplication.context, itemView.findViewById<TextView>(R.id.tvBottomSheetOption))

        // With no selection, the check mark's visibility is left as is, so a recycled row keeps
        // whatever state it last had.
        if(corporateValueSelected != null) {
            // The match is exact and uses the untrimmed option, so " Teamwork" does not match
            // "Teamwork" even though it displays identically after the trim below.
            if (bottomSheetOption == corporateValueSelected.text) {
                itemView.findViewById<ColoredImageView>(R.id.bottomSheetChecked).visible()
                ViewUtils.setPrimaryColor(
                    PerformanceApplication.context, itemView.findViewById<ColoredImageView>
                        (R.id.bottomSheetChecked)
                )
            } else {
                itemView.findViewById<ColoredImageView>(R.id.bottomSheetChecked).invisible()
            }
        }
        itemView.findViewById<TextView>(R.id.tvBottomSheetOption).text = bottomSheetOption.trim()

        // Returning false leaves touch events unconsumed, so a tap reaches the click listener below,
        // which calls itemClicked once.
        itemView.setOnTouchListener { _, _ ->
            false

        }
        // The position is captured at bind time, so a tap reports the index this row had when it
        // was last bound.
        itemView.setOnClickListener {
            onItemClickedListener?.itemClicked(position)
        }

    }
}
