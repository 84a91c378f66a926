/*
 * Renders one horizontal list row for a person: an avatar, a display name with an optional search
 * highlight, a manager or department line, and a check image for the selected state. `renderView`
 * binds a `UserChecked` item into these views. A click asks the `OnItemClickedListener` whether
 * the user may be checked. If it may, the click flips the hidden checkbox, writes the new state
 * back onto the same item and reports it to the listener. Without a listener, clicks do nothing.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.ColoredCheckBox
import com.dorvotro.android.performance.view.colored.ColoredImageView
import com.dorvotro.android.performance.view.imageview.CircleImageView

class PeopleView : LinearLayout, ColoredCheckBox.OnCheckedChangeListener, View.OnClickListener, ColoredCheckBox.AllowDeligate {
    /**
     * Holds the item passed to `renderView` by reference, so `handleClick` changes `isChecked` on
     * the caller's own object.
     */
    private var mUserResponse: UserChecked? = null

    @BindView(R.id.people_avatar_image)
    lateinit var mAvatarImage: CircleImageView

    @BindView(R.id.people_avatar_name)
    lateinit var mName: TextView

    @BindView(R.id.people_manager)
    lateinit var mManagerTextView: TextView

    @BindView(R.id.people_checkbox)
    lateinit var mCheckBox: ColoredCheckBox
    /**
     * When null, `handleClick` ignores clicks and `allowCheck` allows every check.
     */
    private var mCheckedListener: OnItemClickedListener? = null

    constructor(context: Context?) : super(context) {
        initLayout()
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
        initView()
    }

    private fun initLayout() {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initView() {
        // Attaches the inflated layout to this view, so `ButterKnife.bind(this)` and
        // `findViewById` can find its child ids.
        inflate(context, VIEW_LAYOUT, this)
        // In a layout preview, binding is skipped, so the `lateinit` views stay unset and
        // `renderView` must not run there.
        if (!isInEditMode) {
            ButterKnife.bind(this)
        }
    }

    @JvmOverloads
    fun renderView(item: UserChecked, isMultiCheck: Boolean, highlightSearchText: String = "") {
        // Click handling is detached while fields are rewritten and reattached only after every
        // field reflects the new item.
        setOnClickListener(null)
        mUserResponse = item
        setAvatarImage(item)
        setPersonName(item, highlightSearchText)
        setManagerName(item)
        setupCheckBox(item, isMultiCheck)
        setOnClickListener(this)
    }

    private fun setManagerName(item: UserChecked) {
        // The manager's full name wins; otherwise the department is shown; with neither, the line
        // is hidden. For example, no manager and department "Sales" shows just "Sales".
        if (item.manager == null || TextUtils.isEmpty(item.manager?.fullName)) {
            if (TextUtils.isEmpty(item.department)) {
                mManagerTextView.visibility = GONE
            } else {
                mManagerTextView.visibility = VISIBLE
                mManagerTextView.text = item.department
            }
        } else {
            mManagerTextView.visibility = VISIBLE
            mManagerTextView.text = "Manager: " + item.manager?.fullName
        }
    }

    private fun setPersonName(item: UserChecked) {
        setPersonName(item, "")
    }

    private fun setPersonName(item: UserChecked, textHighlight: String) {
        // A non-null `name` is used as is; otherwise first and last name are joined with a space.
        mName.text = if (item.name == null) item.firstName + " " + item.lastName else item.name
        if (!TextUtils.isEmpty(textHighlight)) {
            // The gray color is set only when a highlight is given and is never reset here, so a
            // view rendered again without a highlight keeps it.
            mName.setTextColor(resources.getColor(R.color.tanner_gray_600))
            TextUtil.setHighLightedText(mName, textHighlight)
        }
    }

    private fun setupCheckBox(item: UserChecked, isMultiCheck: Boolean) {
        mCheckBox.isChecked = item.isChecked
        mCheckBox.setAllowDeligate(this)
        mCheckBox.setBackground(ContextCompat.getDrawable(context, if (isMultiCheck) R.drawable.check_box_selector else R.drawable.radio_button_selector))
        mCheckBox.initColor(mCheckBox.context)
        // The checkbox is always hidden but still holds the state `handleClick` toggles; the
        // visible indicator is the `ivPeopleCheck` image.
        mCheckBox.visibility = GONE
        if (item.isChecked) {
            ViewUtils.setPrimaryColor(*arrayOf(InstrumentInjector.Resources_getDrawable(resources, R.drawable.ic_checked)))
            findViewById<ColoredImageView>(R.id.ivPeopleCheck).setImageDrawable(InstrumentInjector.Resources_getDrawable(resources, R.drawable.ic_checked))
            findViewById<ColoredImageView>(R.id.ivPeopleCheck).visibility = VISIBLE
        } else {
            findViewById<ColoredImageView>(R.id.ivPeopleCheck).visibility = GONE
        }
    }

    private fun setAvatarImage(item: UserChecked) {
        val name = if (item.name == null) item.firstName + " " + item.lastName else item.name

        // No avatar is loaded when the name resolves to null.
        if (name != null) {
            mAvatarImage.loadImage(CircleImageView.ImageBuilder
                    .builder(item.personSmallImageUrl.toString(), name)
                    .setPlaceholder(DrawableHelper.getDrawableForName(name)))
        }
    }

    fun setCheckedListener(checkedListener: OnItemClickedListener?) {
        mCheckedListener = checkedListener
    }

    private fun handleClick(v: View) {
        if (mCheckedListener != null) {
            // The listener gates the toggle. The new state is read back from the checkbox, stored
            // on the item, and then passed to `itemClicked`. `mUserResponse` is set before the
            // click listener is attached, so it is non-null here.
            if (mCheckedListener!!.allowCheckUser(mUserResponse)) {
                mCheckBox.isChecked = !mCheckBox.isChecked
                mUserResponse!!.isChecked = mCheckBox.isChecked
                if (mCheckedListener != null) {
                    mCheckedListener!!.itemClicked(mUserResponse, mCheckBox.isChecked)
                }
            }
        }
    }

    override fun onCheckedChanged(isChecked: Boolean) {}
    override fun onClick(v: View) {
        handleClick(v)
    }

    /**
     * Answers the checkbox's delegate query with the same listener check `handleClick` uses,
     * allowing everything when no listener is set.
     */
    override fun allowCheck(): Boolean {
        return if (mCheckedListener != null) {
            mCheckedListener!!.allowCheckUser(mUserResponse)
        } else true
    }

    interface OnItemClickedListener {
        fun itemClicked(userResponse: UserChecked?, isChecked: Boolean)
        fun allowCheckUser(userResponse: UserChecked?): Boolean
    }

    companion object {
        const val VIEW_LAYOUT = R.layout.list_item_people
    }
}
