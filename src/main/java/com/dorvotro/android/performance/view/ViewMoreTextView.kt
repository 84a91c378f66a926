/*
 * Shows text cut down to a maximum number of characters and ends it with a lowercase, gray "more"
 * label. It is a FrameLayout that inflates two text views. Attributes supply the character limit,
 * text and text size. setText puts the text into both views, keeps the full view hidden and
 * applies the size. It then hands the short view to TextUtil.addViewMoreSpan together with the
 * label. A click on the view-more view is forwarded to onViewMoreTextClickListener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.text.TextUtil

import java.util.Locale

class ViewMoreTextView : FrameLayout {

    /**
     * Fallback limit used when the max-chars attribute is absent.
     */
    private val MAX_CHARS = 172

    @BindView(R.id.text_view)
    lateinit var mTextView: TextView
    @BindView(R.id.full_text_view)
    lateinit var mFullTextView: TextView
    /**
     * Stays 0 with the context-only constructor, because setAttributes never runs there. mTextSize
     * stays 0 for the same reason.
     */
    private var mMaxChars: Int = 0
    private var mTextSize: Float = 0.toFloat()
    private var mText: String? = null

    var onViewMoreTextClickListener: ViewMoreTextListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setAttributes(attributeSet)
        initView()
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        setAttributes(attributeSet)
        initView()
    }

    /**
     * Every value has a fallback. The typed array is recycled in finally even if a read throws.
     */
    private fun setAttributes(attributeSet: AttributeSet) {
        val typedArray = context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.ViewMoreTextView, 0, 0)

        // Indices into the ViewMoreTextView styleable: 0 = max chars, 1 = text, 2 = text size
        try {
            mMaxChars = typedArray.getInteger(
                0,
                MAX_CHARS
            )
            // With no attribute, the s3 text size dimension is used as a pixel size. That makes
            // mTextSize positive for both attribute constructors.
            mTextSize = typedArray.getDimensionPixelSize(
                2,
                resources.getDimensionPixelSize(R.dimen.text_size_s3)
            ).toFloat()
            mText = typedArray.getString(1)
        } finally {
            typedArray.recycle()
        }
    }

    private fun initView() {
        inflate(context, R.layout.view_more_text_view, this)
        // Binding must come after inflation so the @BindView targets exist. Touching those
        // lateinit fields before this throws.
        ButterKnife.bind(this)

        mFullTextView.visibility = View.GONE
    }

    @SuppressWarnings("ResourceType")
    fun setText(text: Spanned) {
        mText = text.toString()

        mFullTextView.visibility = View.GONE
        mTextView.visibility = View.VISIBLE

        mFullTextView.text = text
        mTextView.text = text

        // Skipped when mTextSize is 0. In that case the sizes from the inflated layout, or from
        // setTextSize, stay in effect.
        if (mTextSize > 0) {
            mFullTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        }

        // Runs last so it works on text that is already set and sized.
        TextUtil.addViewMoreSpan(mTextView, mMaxChars, viewMoreSpanned)
    }

    /**
     * A later setText call replaces this size with mTextSize whenever that is positive.
     */
    fun setTextSize(unit: Int, size: Int) {
        mFullTextView.setTextSize(unit, size.toFloat())
        mTextView.setTextSize(unit, size.toFloat())
    }

    /**
     * Rebuilt on every access. The localized "more" string is lowercased with the default locale
     * and colored across its whole length.
     */
    private val viewMoreSpanned: Spanned
        get() {
            val more = context.getString(R.string.more)
            val spannable = SpannableString(more.lowercase(Locale.getDefault()))
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.tanner_gray_800)),
                0,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

    // Clicks on the text itself do nothing.
    @OnClick(R.id.text_view)
    fun showViewMore() {
    }

    @OnClick(R.id.view_more_text_view)
    fun onViewMoreClick() {
        // Does nothing when no listener is set.
        if (onViewMoreTextClickListener != null) {
            onViewMoreTextClickListener!!.onViewMoreClicked()
        }
    }

    interface ViewMoreTextListener {
        fun onViewMoreClicked()

        fun onFullTextClicked()
    }
}
