/*
 * Wraps a PeopleSearchListItemView and forwards rendering and click wiring to it. It differs from
 * the following holder only in passing the R.string.my_entire_company resource.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.view.PeopleSearchListItemView

class PeopleSearchNormalViewHolder(private val mPeopleSearchListItemView: PeopleSearchListItemView) : RecyclerView.ViewHolder(mPeopleSearchListItemView) {

    fun renderView(item: UserChecked, values: List<UserChecked>, disableHeaders: Boolean) {
        mPeopleSearchListItemView.renderView(item, values, R.string.my_entire_company, disableHeaders)

    }

    /**
     * The listener is stored on the wrapped view, so clicks are handled there rather than in this
     * holder.
     */
    fun setClickListener(onItemClickedListener: PeopleSearchListItemView.OnItemClickedListener) {
        mPeopleSearchListItemView.setItemClickListener(onItemClickedListener)
    }
}
