/*
 * Builds and manages one removable chip for a user inside a PerformanceChipsView. The chip view is
 * inflated once, the first time getView is called. The value of isNewFlow at that moment decides
 * which layout is used: an avatar with a remove icon, or a plain card label. Taps on the remove
 * icon and double taps (through the GestureDetector fed by onTouch) go to chipDoubleTapped. Any
 * other click clears focus and calls onChipInteraction. An indelible chip ignores every write to
 * isSelected.
 */
package com.dorvotro.android.performance.view.clipview

import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.doodle.android.chips.model.Contact
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.Companion.CHIP_HEIGHT
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.Companion.SPACING_ITEMS
import com.dorvotro.android.performance.view.imageview.CircleImageView

import io.embrace.android.embracesdk.ViewSwazzledHooks

import org.jetbrains.anko.textColor

class Chip : View.OnClickListener, View.OnTouchListener {

    private var mPerformanceChipsView: PerformanceChipsView
    private var mView: ConstraintLayout? = null
    private var mTextView: TextView? = null
    private var mTextViewOld: TextView? = null
    private var mAvatarImage: CircleImageView? = null
    private var mRemoveImageView: ImageView? = null
    val user: UserChecked?
    private var mIsIndelible: Boolean = false
    private var mGestureDetector: GestureDetector? = null
    private var constraintLayout: ConstraintLayout? = null
    private var cardView: CardView? = null
    /**
     * Read only while getView first inflates the view, so it must be set before that call. Later
     * changes leave the cached view as it is.
     */
    var isNewFlow = false

    var isSelected = false
        set(isSelected) {
            if (!mIsIndelible) {
                field = isSelected
            }
        }

    constructor(
            mPerformanceChipsView: PerformanceChipsView,
            user: UserChecked?,
            mIsIndelible: Boolean) {
        this.mPerformanceChipsView = mPerformanceChipsView
        // Only onTouch feeds this detector. Its double-tap callback reports the chip to the owning
        // view.
        mGestureDetector = GestureDetector(mPerformanceChipsView.context, PerformanceChipsGestureListener())
        this.user = user
        this.mIsIndelible = mIsIndelible

    }

    fun getView(): View? {
        // Inflation and listener wiring happen once. Later calls reuse the cached view and only
        // refresh its text and avatar.
        if (mView == null) {
            mView = View.inflate(mPerformanceChipsView.context, VIEW_LAYOUT, null) as ConstraintLayout
            // The height is fixed at CHIP_HEIGHT, with SPACING_ITEMS margins on the left and right
            // only.
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, CHIP_HEIGHT)
            params.setMargins(SPACING_ITEMS, 0, SPACING_ITEMS, 0)

            mView!!.layoutParams = params

            mTextView = mView!!.findViewById<View>(R.id.tv_ch_name) as TextView
            mTextViewOld = mView!!.findViewById<View>(R.id.tv_ch_name_old) as TextView


            constraintLayout = mView!!.findViewById<View>(R.id.cl) as ConstraintLayout
            cardView = mView!!.findViewById<View>(R.id.cardView) as CardView;


            // The old flow shows the constraint layout with its avatar and remove icon. The new
            // flow shows the card and colours its label instead.
            if (!isNewFlow) {
                constraintLayout!!.visible()
                cardView!!.gone()
                mRemoveImageView = mView!!.findViewById<View>(R.id.ivRemoveChip) as ImageView
                mRemoveImageView!!.setOnClickListener(this)
                // mAvatarImage is assigned only here, so in the new flow updateViews skips loading
                // an avatar.
                mAvatarImage = mView!!.findViewById<View>(R.id.ivUserAvatar) as CircleImageView
            } else {
                constraintLayout!!.gone()
                cardView!!.visible()
                // The configured primary colour becomes the label background only when one is set,
                // and the label text is made white over it.
                Constants.SETTINGS.primaryColor?.let {
                    mTextView?.setBackgroundColor(it.toInt());
                }
                mTextView?.let {
                    it.textColor = Color.WHITE;
                }
            }

            // The root view gets both listeners: clicks go to onClick, and raw touches go to the
            // gesture detector.
            mView!!.setOnClickListener(this)
            mView!!.setOnTouchListener(this)
        }

        // This runs on every call, so the label and avatar reflect the user's current fields even
        // when the view is cached.
        updateViews()
        return mView
    }

    private fun updateViews() {
        // The label falls back from fullName to name to "firstName lastName". A label longer than
        // 15 characters keeps its first 15 and gains "...". For example, "Alexandra Montgomery"
        // becomes "Alexandra Montg...".
        var fullName: String? = user?.fullName ?: user!!.name
        if (fullName == null) {
            fullName = "${user?.firstName} ${user?.lastName}"
        }
        if (fullName!!.length > MAX_LABEL_LENGTH) {
            fullName = fullName.substring(0, MAX_LABEL_LENGTH) + "..."
        }
        mTextView!!.text = fullName
        // Both labels get the same text, so whichever container is visible shows it.
        mTextViewOld!!.text = fullName

        // The avatar uses the untruncated name, not the shortened label, both for its request and
        // for the placeholder drawable derived from it.
        val name: String = user?.name
                ?: "${user?.firstName} ${user?.lastName}"

        if (mAvatarImage != null) {
            // A missing image URL becomes an empty string, which leaves the name-based placeholder
            // to stand in.
            val avatarUrl = user?.personSmallImageUrl ?: ""
            val imageBuilder = CircleImageView.ImageBuilder
                    .builder(avatarUrl, name)
                    .setPlaceholder(DrawableHelper.getDrawableForName(name))

            mAvatarImage!!.loadImage(imageBuilder)
        }
    }

    private fun handleClick(view: View) {
        // The remove icon takes the same path as a double tap. A click anywhere else on the chip
        // first clears focus on the chips view, then reports the interaction.
        if (view.id != R.id.ivRemoveChip) {
            mPerformanceChipsView.clearFocus()
            mPerformanceChipsView.onChipInteraction(this)

        } else {
            mPerformanceChipsView.chipDoubleTapped(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        // A chip with a user equals a Contact when the user equals it. Every other comparison
        // falls back to identity.
        return if (user != null && other is Contact) {
            this.user == other

        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Combines id, extraInfo and name with the usual 31 multiplier, counting null as 0. With
        // all three null the result is 31, then 961, then 29791.
        var result = 31 + (user!!.id?.hashCode() ?: 0)
        result = 31 * result + (user.extraInfo?.hashCode() ?: 0)
        result = 31 * result + (user.name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "{[Contact: " + user + "][IsIndelible" + mIsIndelible + "]}"
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // The detector's verdict is returned as-is, so it decides whether the touch counts as
        // consumed.
        return mGestureDetector!!.onTouchEvent(motionEvent)
    }

    /**
     * An inner class, so it can reach the owning chips view and pass the enclosing chip.
     */
    inner class PerformanceChipsGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            mPerformanceChipsView.chipDoubleTapped(this@Chip)
            return true
        }

    }

    companion object {

        const val VIEW_LAYOUT = R.layout.chips_view_item
        private const val MAX_LABEL_LENGTH = 15

        @JvmField
        internal var `$_classId`: Long = 4123579971L
    }

    fun `$_getClassId`(): Long {
        return `$_classId`
    }

    override fun onClick(v: View) {
        // Both sides read the same field, so the Embrace pre-click hook runs before each click is
        // handled.
        if (`$_getClassId`() == `$_classId`) {
            ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        }
        handleClick(v)
    }
}
