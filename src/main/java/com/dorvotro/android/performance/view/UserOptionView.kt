/*
 * Shows one selectable user as a horizontal row holding an avatar, a name, an extra-info line and
 * a checkbox. renderView binds a UserOption and keeps it in mUser. When the checkbox changes, the
 * new state is written back into that same item and onItemCheckedListener is notified. Tapping
 * anywhere on the row flips the checkbox, so it follows the same path. Detaching from the window
 * drops the listener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.ui.adapters.PresenterOptionAdapter
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.colored.ColoredCheckBox
import com.dorvotro.android.performance.view.imageview.CircleImageView

class UserOptionView : LinearLayout, View.OnClickListener {

    /**
     * The item last bound. The checkbox listener changes it in place, so renderView has to run
     * before any check change can happen.
     */
    private var mUser: UserOption? = null
    var onItemCheckedListener: PresenterOptionAdapter.OnItemCheckedListener? = null

    constructor(context: Context) : super(context) {
        initLayout()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
        initView()
    }

    private fun initLayout() {
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initView() {
        View.inflate(context, VIEW_LAYOUT, this)
    }

    /**
     * Can be called again on the same view with another item. Every field is overwritten except
     * the avatar, which is only replaced when loading succeeds.
     */
    fun renderView(item: UserOption) {
        mUser = item

        setAvatarImage(item)

        findViewById<AppCompatTextView>(R.id.people_name)!!.text = item.name

        findViewById<AppCompatTextView>(R.id.people_manager_text_view)!!.text = item.extraInfo

        setupCheckBox(item)

        setOnClickListener(this)
    }

    /**
     * The avatar loads only when both the URL and the name are non-null. Otherwise the image view
     * is left untouched.
     */
    private fun setAvatarImage(item: UserOption) {
        val personSmallImageUrl = item.personSmallImageUrl
        if (personSmallImageUrl != null) {

            val imageBuilder = item.name?.let {
                CircleImageView.ImageBuilder.builder(
                    personSmallImageUrl,
                    it
                ).setPlaceholder(DrawableHelper.getDrawableForName(item.name))
            }
            imageBuilder?.let { findViewById<CircleImageView>(R.id.people_avatar_image)!!.loadImage(it) }
        }
    }

    private fun setupCheckBox(item: UserOption) {
        ViewUtils.setPrimaryColor(context, findViewById<ColoredCheckBox>(R.id.people_checkbox))

        // Clearing the listener first stops setting isChecked below from firing it. That firing
        // would write the value back into the item and send a check event nobody triggered.
        findViewById<ColoredCheckBox>(R.id.people_checkbox)!!.setOnCheckedChangeListener(null)
        findViewById<ColoredCheckBox>(R.id.people_checkbox)!!.isChecked = item.isChecked

        // Writing the state into mUser means a later renderView of the same item restores it.
        findViewById<ColoredCheckBox>(R.id.people_checkbox)!!.setOnCheckedChangeListener { _, isChecked ->
            mUser!!.isChecked = isChecked

            if (onItemCheckedListener != null) {
                onItemCheckedListener!!.itemCheckChanged(mUser!!, isChecked)
            }
        }
    }

    /**
     * After this the row stops reporting check changes until a caller sets onItemCheckedListener
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        onItemCheckedListener = null
    }

    /**
     * Setting isChecked fires the checkbox's change listener, so a tap on the row updates the item
     * and notifies exactly like a tap on the box.
     */
    override fun onClick(v: View) {
        val checkBox = findViewById<ColoredCheckBox>(R.id.people_checkbox)!!
        checkBox.isChecked = !checkBox.isChecked
    }

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.list_item_people
    }
}
