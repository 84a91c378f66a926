/*
 * Keeps a list of bottom sheet option strings plus the selected corporate value, and binds each
 * option to a BottomSheetViewHolder with its position and that selection. The listener given at
 * construction is attached to every holder on each bind.
 */
package com.dorvotro.android.performance.ui.adapters.unifiedgiveflow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.award.CorporateValues
import com.dorvotro.android.performance.ui.adapters.viewholders.BottomSheetViewHolder

class BottomSheetAdapter(val onItemClickedListener: OnItemClickedListener) : RecyclerView.Adapter<BottomSheetViewHolder>() {
    private val bottomSheetOptions = ArrayList<String>()
    var corporateValueSelected: CorporateValues? = null

    /**
     * Appends to any existing options rather than replacing them, so call clear first to avoid
     * duplicates. The selection is always overwritten, including with null.
     */
    fun addItems(bottomSheetOptions: ArrayList<String>, corporateValueSelected: CorporateValues?) {
        this.bottomSheetOptions.addAll(bottomSheetOptions)
        this.corporateValueSelected = corporateValueSelected
        notifyDataSetChanged()
    }

    /**
     * No notify call is made here, so visible rows change only when the adapter is next notified,
     * for example by addItems.
     */
    fun clear() {
        bottomSheetOptions.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        return BottomSheetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_layout, parent, false))
    }

    override fun onBindViewHolder(holderHome: BottomSheetViewHolder, position: Int) {
        val bottomSheetItem = bottomSheetOptions[position]
        holderHome.bindModel(bottomSheetItem, position, corporateValueSelected)
        // Re-attached on every bind because holders are recycled across positions.
        holderHome.setOnClickListener(onItemClickedListener)
    }

    override fun getItemCount(): Int = bottomSheetOptions.size

    interface OnItemClickedListener {
        fun itemClicked(optionSelected: Int)
    }
}
