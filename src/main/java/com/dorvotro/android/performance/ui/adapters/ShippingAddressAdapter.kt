/*
 * Shows shipping addresses, each row inflated from a layout with a name, the address text, a
 * checkbox and an edit link. The chosen address is marked by isChecked on the CatalogAddress
 * itself, and selectedItem reads it back. addItem puts a new address first and makes it the only
 * checked one. addItems merges a batch and updateList adds one address, both matching existing
 * entries by id. Row clicks and edit clicks go to the OnListItemClickListener. It must be set
 * through setOnListItemClickListener before the first bind.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredCheckBox
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import javax.inject.Inject

class ShippingAddressAdapter @Inject constructor() : RecyclerView.Adapter<ShippingAddressAdapter.ShippingAddressViewHolder>() {

    /**
     * Internal, so code elsewhere in the module can change it directly.
     */
    internal var mItems = ArrayList<CatalogAddress>()
    /**
     * Read in onBindViewHolder, so binding before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListItemClickListener: OnListItemClickListener

    /**
     * Returns the first checked address in list order, or null when none is checked.
     */
    val selectedItem: CatalogAddress?
        get() {
            for (item in mItems) {
                if (item.isChecked) return item

            }
            return null
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingAddressAdapter.ShippingAddressViewHolder {
        return ShippingAddressAdapter.ShippingAddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shipping_address_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ShippingAddressAdapter.ShippingAddressViewHolder, position: Int) {
        val item = getItem(position)
        holder.renderView(item)
        // Set again on every bind because holders are reused across rows.
        holder.setOnClickListener(mListItemClickListener)
    }


    fun setOnListItemClickListener(listener: OnListItemClickListener) {
        mListItemClickListener = listener
    }

    fun getItem(position: Int): CatalogAddress {
        return mItems.get(position)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun addItem(address: CatalogAddress) {
        // contains and indexOf use equals. A new address goes to index 0 so it shows first, and an
        // equal one is replaced in place.
        if (!mItems.contains(address)) {
            mItems.add(0, address)
        } else
            mItems[mItems.indexOf(address)] = address

        // Every check is cleared and only items whose id matches are checked. Example: with A(id
        // 1, checked) and B(id 2), addItem(B) leaves only B checked.
        for (item in mItems) {
            item.isChecked = false
            if (item.id == address.id) {
                item.isChecked = true
            }
        }
        notifyDataSetChanged()
    }

    fun addItems(filterItems: List<CatalogAddress>) {
        for (item in filterItems) {
            // Invalid addresses are skipped. An unseen id is appended, and otherwise the entry
            // found by equals is replaced.
            if (item.isValid)
                if (notContains(item, mItems))
                    mItems.add(item)
                else
                    mItems.set(mItems.indexOf(item), item)
        }
        notifyDataSetChanged()
    }

    /**
     * Matches on id alone, not on equals.
     */
    private fun notContains(user: CatalogAddress, mNormalUsersList: ArrayList<CatalogAddress>): Boolean {
        for (item in mNormalUsersList) {
            if (item.id == user.id) return false
        }
        return true
    }

    /**
     * Appends the address if its id is unseen and checks every item with that id. Other checks are
     * left set, and no notify call is made.
     */
    fun updateList(addressResponse: CatalogAddress) {
        if (notContains(addressResponse, mItems))
            mItems.add(addressResponse)

        for (item in mItems) {
            if (item.id == addressResponse.id) {
                item.isChecked = true
            }
        }
    }

    /**
     * The id is just the position, so it changes when rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    interface  OnListItemClickListener {
        fun onListItemClick(item: CatalogAddress)
        fun onEditAddressClick(item: CatalogAddress)
    }

    class ShippingAddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Keeps the bound address so both click handlers report the row currently shown.
         */
        private lateinit var mItem: CatalogAddress
        private var mOnClickListener: OnListItemClickListener? = null

        fun renderView(item: CatalogAddress) {
            mItem = item
            // The name line is shown only when the address text is non-empty; otherwise it is
            // hidden.
            if (item.userAddress.length != 0) {
                itemView.findViewById<HeadingTextView>(R.id.tvAddressName).text = item.name
                itemView.findViewById<HeadingTextView>(R.id.tvAddressName).visibility = View.VISIBLE
            } else
                itemView.findViewById<HeadingTextView>(R.id.tvAddressName).visibility = View.GONE
            itemView.findViewById<SubHeadingTextView>(R.id.tvAddress).text = item.userAddress
            itemView.findViewById<ColoredCheckBox>(R.id.rbAddress).setChecked(item.isChecked)
            ViewUtils.setPrimaryColor(itemView.context, itemView.findViewById<ColoredCheckBox>(R.id.rbAddress))
            // The holder itself handles clicks on the whole row and reports the item through
            // onListItemClick.
            itemView.setOnClickListener(this)
            if (item.isEditable) {
                itemView.findViewById<TextView>(R.id.tvEditAddress).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvEditAddress).visibility = View.GONE
            }
            onEditAddressClick()
        }


        override fun onClick(view: View) {
            // mOnClickListener stays null until setOnClickListener runs, and a click before that
            // is ignored.
            if (mOnClickListener != null)
                mOnClickListener!!.onListItemClick(mItem)
        }

        fun onEditAddressClick() {
            // The lambda reads mItem at click time, so a reused holder reports its current
            // address.
            itemView.findViewById<TextView>(R.id.tvEditAddress).setOnClickListener {
                if (mOnClickListener != null)
                    mOnClickListener!!.onEditAddressClick(mItem)
            }
        }

        fun setOnClickListener(onClickListener: OnListItemClickListener) {
            this.mOnClickListener = onClickListener
        }


    }

}
