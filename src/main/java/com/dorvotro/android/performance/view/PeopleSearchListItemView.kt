/*
 * A horizontal list row that shows one UserChecked: an avatar loaded through CircleImageView with
 * a name-based placeholder, the person's name and department, and optionally a section header. The
 * constructors set the LinearLayout parameters, inject dependencies and inflate the row layout
 * into this view. renderView must then be called for each item, since it fills the child views and
 * stores the item. A tap anywhere on the row hands that stored item to the listener set through
 * setItemClickListener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.imageview.CircleImageView
import javax.inject.Inject
import javax.inject.Named

class PeopleSearchListItemView : LinearLayout, View.OnClickListener {

    /**
     * Item from the most recent renderView; null before the first call and passed as is to the
     * click listener.
     */
    private var _userResponse: UserChecked? = null
    private var _itemClickListener: OnItemClickedListener? = null

    /**
     * Filled by DependencyInjection.inject in initView, so it is usable only after construction.
     */
    @field:Inject
    @field:Named("pref_profile_state")
    lateinit var profileStatePref: ObjectPreference<ProfileState>

    constructor(context: Context) : super(context) {
        initLayout()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
        initView()
    }

    private fun initLayout() {
        orientation = LinearLayout.HORIZONTAL
        // The row spans the parent's width and is only as tall as its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initView() {
        DependencyInjection.inject(this)
        // Inflates VIEW_LAYOUT with this view as parent, so the ids looked up later are children
        // of this row.
        View.inflate(context, VIEW_LAYOUT, this)
    }

    /**
     * values is the whole list and only decides the header; null or empty values leave the
     * header's visibility as an earlier call set it.
     */
    fun renderView(item: UserChecked, values: List<UserChecked>?, itemType: Int, disableHeaders: Boolean) {
        _userResponse = item
        setAvatarImage(item)
        setPersonName(item)
        setPersonDepartment(item)
        if (values != null) {
            if (values.isNotEmpty()) {
                // The header is shown only above the first item of the list
                if (values[0].id == item.id && disableHeaders == false) {
                    val layout = findViewById<LinearLayout>(R.id.listheader)
                    layout.visibility = View.VISIBLE
                    val view = findViewById<TextView>(R.id.headerTextView)

                    // Only the following header gets a trailing colon; e.g. a resource text X is
                    // shown as X: while other item types show their text unchanged.
                    view.text = if (itemType == R.string.following)
                        resources.getString(itemType) + ":"
                    else
                        resources.getString(itemType)
                } else {
                    val layout  = findViewById<LinearLayout>(R.id.listheader)
                    // Hidden explicitly because the same row may have shown a header for an
                    // earlier item.
                    layout.visibility = View.GONE
                }
            }
        }
        // The row itself is the click target, so any tap on it reaches onClick.
        setOnClickListener(this)
    }

    private fun setPersonDepartment(userChecked: UserChecked) {
        val view = findViewById<TextView>(R.id.people_manager_text_view)
        // A null department clears the text instead of keeping the previous item's value.
        view.text = userChecked.department ?: ""
    }

    private fun setPersonMailId(userChecked: UserChecked) {
        val view = findViewById<TextView>(R.id.people_manager_text_view)
        view.text = userChecked.extraInfo ?: ""
    }

    private fun setPersonName(userChecked: UserChecked) {
        val view = findViewById<TextView>(R.id.people_name)
        // fullName is preferred; otherwise the first and last names are joined by one space, e.g.
        // A and B give A B.
        view.text = userChecked.fullName
                ?: (userChecked.firstName + " " + userChecked.lastName)
    }

    private fun setAvatarImage(userChecked: UserChecked) {
        // Name for the placeholder: name if present, else first and last names joined by a space.
        var userName: String? = userChecked.name
        if (userName == null) userName = userChecked.firstName + " " + userChecked.lastName
        if (userName != null) {
            // The placeholder drawable is derived from the same name, so a row shows it until the
            // image loads.
            val builder = CircleImageView.ImageBuilder.builder(userChecked.personSmallImageUrl.toString(), userName).setPlaceholder(DrawableHelper.getDrawableForName(userName))
            if (builder != null) {
                val view = findViewById<CircleImageView>(R.id.people_avatar_image)
                view.loadImage(builder)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setItemClickListener(itemClickListener: OnItemClickedListener) {
        _itemClickListener = itemClickListener
    }

    /**
     * Every click reports the stored item whatever view was tapped; nothing happens when no
     * listener is set.
     */
    override fun onClick(v: View) {
        when (v.id) {
            else -> if (_itemClickListener != null) {
                _itemClickListener!!.itemClicked(_userResponse)
            }
        }
    }

    interface OnItemClickedListener {
        fun itemClicked(userResponse: UserChecked?)
    }

    companion object {

        /**
         * Layout inflated into every row by initView.
         */
        @JvmField
        val VIEW_LAYOUT = R.layout.home_list_item_people
    }
}
