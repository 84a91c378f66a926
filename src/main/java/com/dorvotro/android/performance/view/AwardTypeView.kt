/*
 * Shows one award response option as a tappable colored button and reports taps to an adapter's
 * item listener. The constructor inflates the layout and binds the title button. `renderView`
 * stores the option and picks the label: for ids "Ecard" and "Nomination" it uses the client
 * strings, so those must be set before rendering. Every other id shows the option's own text.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.ui.adapters.AwardTypeAdapter
import com.dorvotro.android.performance.view.colored.ColoredButton

class AwardTypeView @JvmOverloads constructor(context: Context) : LinearLayout(context), View.OnClickListener {
    @BindView(R.id.award_type_title) lateinit var mOptionTitle: ColoredButton

    private var mResponseOption: ResponseOption? = null
    var onItemClickListener: AwardTypeAdapter.OnItemClickListener? = null

    var mClientStrings: ClientStrings? = null
        set(clientStrings) {
            field = clientStrings
        }

    init {
        init()
    }

    private fun init() {
        inflate(context, VIEW_LAYOUT, this)
        // In the layout editor preview the binding is skipped, so `mOptionTitle` stays
        // uninitialized there.
        if (!isInEditMode)
            ButterKnife.bind(this)
    }

    fun renderView(item: ResponseOption) {
        mResponseOption = item
        mOptionTitle.setOnClickListener(this)
        var title = item.text
        // Client strings only override the label for these two ids. "Ecard" falls back to the
        // app's ecard string resource when its label is null. When client strings are null,
        // `item.text` is kept for every id.
        if (mClientStrings != null && item.id.equals("Ecard")) {
            title = mClientStrings?.ecardLabel ?: PerformanceApplication.getContext().getString(R.string.ecard)
        } else if (mClientStrings != null && item.id.equals("Nomination")) {
            title = mClientStrings!!.nominationLabel
        }
        mOptionTitle.text = title
    }

    fun setClientStrings(clientStrings: ClientStrings?) {
        mClientStrings = clientStrings
    }

    override fun onClick(v: View) {
        // The click listener is attached only in `renderView`, which sets `mResponseOption` first,
        // so the option is present whenever a click arrives.
        onItemClickListener?.onItemClick(mResponseOption!!)
    }

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.list_item_award_type
    }
}
