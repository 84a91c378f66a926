/*
 * Wraps a PeopleSearchListItemView and forwards both rendering and click wiring to it. The only
 * thing it adds is the fixed R.string.following resource passed into each renderView call.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.view.PeopleSearchListItemView

class PeopleSearchFollowingViewHolder(private val mPeopleSearchListItemView: PeopleSearchListItemView) : RecyclerView.ViewHolder(mPeopleSearchListItemView) {

    /**
     * The item is rendered together with the full values list, and disableHeaders is passed
     * through unchanged.
     */
    fun renderView(item: UserChecked, values: List<UserChecked>, disableHeaders: Boolean) {
        mPeopleSearchListItemView.renderView(item, values, R.string.following, disableHeaders)
    }

    fun setClickListener(onItemClickedListener: PeopleSearchListItemView.OnItemClickedListener) {
        mPeopleSearchListItemView.setItemClickListener(onItemClickedListener)

    }
}
