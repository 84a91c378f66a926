/*
 * Shows one recipient as a round image that can expand to show the name and department when
 * selected. The view inflates its layout and binds its fields with ButterKnife. An adapter then
 * calls renderView for each position and registers a click listener. A tap on the image reports
 * the last rendered person and position back through RecipientAdapter.OnRecipientClickListener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ActionWithDetailedPerson
import com.dorvotro.android.performance.network.model.ActionWithPerson
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.imageview.CircleImageView

class RecipientView(context: Context) : LinearLayout(context), View.OnClickListener {
    @BindColor(R.color.white)
    @JvmField
    var mBorderColor: Int = 0
    @BindColor(R.color.shadow_color)
    @JvmField
    var mShadowColor: Int = 0
    @BindView(R.id.recipient_image)
    @JvmField
    var mRecipientImage: CircleImageView? = null
    @BindView(R.id.recipient_name)
    @JvmField
    var mRecipientName: TextView? = null
    @BindView(R.id.recipient_dep)
    @JvmField
    var mRecipientDep: TextView? = null
    /**
     * Person and position are overwritten on every renderView call, so a reused view always
     * reports its latest binding when clicked.
     */
    private var mPerson: ActionWithPerson? = null
    private var mOnRecipientClickListener: RecipientAdapter.OnRecipientClickListener? = null
    var position: Int = 0

    // region init
    init {
        initLayout()
        initView()
    }

    private fun initLayout() {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun initView() {
        View.inflate(context, VIEW_LAYOUT, this)

        ButterKnife.bind(this)
    }
    // endregion

    // region render View
    fun renderView(person: ActionWithDetailedPerson, selected: Boolean, position: Int) {
        mPerson = person
        this.position = position

        // The display name falls back to first and last name joined by one space, for example
        // "Ann" and "Lee" give "Ann Lee". The placeholder drawable is derived from this same name.
        var name = person.name
        if (name == null) {
            name = person.firstName + " " + person.lastName
        }

        // Falls back to the name placeholder when there is no image url
        (this.mPerson as ActionWithDetailedPerson).personSmallImageUrl?.let {
            val builder = CircleImageView.ImageBuilder.builder(it, name).setPlaceholder(DrawableHelper.getDrawableForName(name))
            mRecipientImage?.loadImage(builder)
        } ?: run {
            // With no URL, an empty string is passed, so only the name-based placeholder is shown.
            val builder = CircleImageView.ImageBuilder.builder("", name).setPlaceholder(DrawableHelper.getDrawableForName(name))
            mRecipientImage?.loadImage(builder)
        }

        // Selected recipients get the primary color behind the image, if one is configured, and
        // show their name and department. Unselected ones get the shadow color and have both texts
        // removed from layout with GONE.
        if (selected) {
            Constants.SETTINGS.primaryColor?.let {
                ViewUtils.setColorToCircularImageBackground(mRecipientImage,it)
            }
            mRecipientName!!.visibility = View.VISIBLE
            mRecipientName!!.text = person.name  ?: (person.firstName + " " + person.lastName)

            mRecipientDep!!.visibility = View.VISIBLE
            // Only a UserResponse has a department. For any other person the text is cleared.
            mRecipientDep!!.text = if (person is UserResponse) person.department else null
        } else {
            ViewUtils.setColorToCircularImageBackground(mRecipientImage, mShadowColor)
            mRecipientName!!.visibility = View.GONE
            mRecipientDep!!.visibility = View.GONE
        }

        // The listener is attached only here, so a click can occur only after mPerson has been
        // set. That is what makes the non-null assertion in handleOnClick hold.
        mRecipientImage!!.setOnClickListener(this)

    }
    // endregion

    // region listeners
    fun setOnRecipientClickListener(onRecipientClickListener: RecipientAdapter.OnRecipientClickListener?) {
        this.mOnRecipientClickListener = onRecipientClickListener
    }
    // endregion

    override fun onClick(view: View) {
        handleOnClick(view)
    }
    // region handle
    private fun handleOnClick(view: View) {

        // With no listener registered, a tap on the image does nothing.
        if (mOnRecipientClickListener != null) {
            mOnRecipientClickListener!!.onRecipientClick(this.mPerson!!, position)
        }
    }
    // endregion

    // region companion object
    companion object {
        const val VIEW_LAYOUT = R.layout.view_recipient
    }
}
// endregion
