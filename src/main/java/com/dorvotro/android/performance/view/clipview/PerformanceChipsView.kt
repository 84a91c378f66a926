/*
 * Shows a horizontally scrolling row of chips with a text field after them, and keeps the chips in
 * mChipList. Every change to that list is pushed to the PerformanceChipsLayout through
 * onChipsChanged. Chips are built from UserChecked values, with no two sharing a user id. They are
 * removed by user id, by double tap while isNewFlow is false, or by pressing delete in an empty
 * field, which the wrapped InputConnection turns into deleting the last chip. The keyboard search
 * action, or a newline in the text, goes to OnEnterPressedListener. Chip additions, deletions and
 * text edits go to ChipsListener.
 */
package com.dorvotro.android.performance.view.clipview

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.doodle.android.chips.views.ChipsEditText
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class PerformanceChipsView : LinearLayout, ChipsEditText.InputConnectionWrapperInterface {

    /**
     * Callbacks run after each change: onChipAdded after a new chip is stored, onChipDeleted after
     * removal by id or by key or tap, and onTextChanged at the end of every afterTextChanged.
     */
    interface ChipsListener {
        fun onChipAdded(chip: Chip)
        fun onChipDeleted(chip: Chip)
        fun onTextChanged(text: CharSequence)
    }

    /**
     * Being a fun interface, it can be set with a lambda; onEnterPressed only calls it with
     * non-empty text.
     */
    fun interface OnEnterPressedListener {
        fun onEnterPressed(inputText: String)
    }

    private lateinit var horizontalScrollView: HorizontalScrollView
    private lateinit var mChipsContainer: LinearLayout
    private lateinit var mEditText: PerformanceChipEditText
    private var mRootChipsLayout: PerformanceChipsLayout? = null

    /**
     * The copy-on-write list lets the for loops below iterate over a snapshot, so removals while a
     * loop runs cannot throw ConcurrentModificationException.
     */
    private val mChipList = CopyOnWriteArrayList<Chip>()

    /**
     * DEFAULT_MAX_HEIGHT (-1) means no cap; onMeasure then passes the parent's height spec through
     * unchanged.
     */
    private var mMaxHeight = -1
    private var mHintText: String? = null
    private var mChipsListener: ChipsListener? = null
    private var mOnEnterPressedListener: OnEnterPressedListener? = null

    /**
     * When true, double-tapping a chip no longer deletes it; set through update().
     */
    private var isNewFlow = false

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * The attribute constructors run initAttr before init, so mHintText is known when init applies
     * it as the hint; the plain constructor leaves the hint null and the height uncapped.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttr(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttr(context, attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        initAttr(context, attrs)
        init()
    }

    /**
     * With a cap, the parent's height spec is replaced entirely: for example, with mMaxHeight =
     * 200 px the view is measured AT_MOST 200 whatever mode and size the parent asked for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            if (mMaxHeight != DEFAULT_MAX_HEIGHT) MeasureSpec.makeMeasureSpec(
                mMaxHeight,
                MeasureSpec.AT_MOST
            ) else heightMeasureSpec
        )
    }

    private fun initAttr(context: Context, attrs: AttributeSet) {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.PerformanceChipsView, 0, 0)
        try {
            // Reads the styleable entry at index 2 as the hint and index 3 as the pixel height
            // cap, falling back to -1 when the cap is absent.
            mHintText = attributes.getString(2)
            mMaxHeight = attributes.getDimensionPixelSize(
                3,
                DEFAULT_MAX_HEIGHT
            )
        } finally {
            // Done in finally, so the TypedArray is recycled even if a read throws.
            attributes.recycle()
        }
    }

    /**
     * Builds this view > HorizontalScrollView > horizontal container > chips layout, then the edit
     * text, so the field sits to the right of the chips and scrolls with them.
     */
    private fun init() {
        horizontalScrollView = HorizontalScrollView(context)
        this.addView(horizontalScrollView)

        mChipsContainer = LinearLayout(context)
        mChipsContainer.gravity = Gravity.CENTER
        // 28 dp plus 5 dp above and below gives 38 dp, the same as CHIP_HEIGHT.
        mChipsContainer.minimumHeight = CHIPS_VIEW_HEIGHT + (SPACING_ITEMS * 2)
        mChipsContainer.orientation = HORIZONTAL
        mChipsContainer.isFocusable = true
        mChipsContainer.isFocusableInTouchMode = true
        horizontalScrollView.addView(mChipsContainer)

        mRootChipsLayout = PerformanceChipsLayout(context)
        mRootChipsLayout?.isClickable = true
        mRootChipsLayout?.isFocusableInTouchMode = true
        mRootChipsLayout?.gravity = Gravity.CENTER_VERTICAL
        mChipsContainer.addView(mRootChipsLayout)

        mEditText = PerformanceChipEditText(context, this)
        mEditText.setHint(mHintText)
        mEditText.isClickable = true
        mEditText.isFocusable = true
        mEditText.isFocusableInTouchMode = true
        mEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled, and it is consumed even when the text is
                // empty; any other action returns false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEditText.text!!.isNotEmpty()) {
                        onEnterPressed(mEditText.text.toString())
                    }
                    return true
                }
                return false
            }
        })
        mChipsContainer.addView(mEditText)
        initListener()
    }

    private fun onEnterPressed(inputText: String) {
        if (inputText.isNotEmpty()) mOnEnterPressedListener?.onEnterPressed(inputText)
    }

    private fun initListener() {
        // Tapping the view itself clears any chip selection and brings up the keyboard on the
        // field.
        this.setOnClickListener {
            unselectAllChips()
            KeyboardUtil.showKeyboard(mEditText)
        }
        mEditText.addTextChangedListener(EditTextListener())
        mEditText.onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }
    }

    private fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            unselectAllChips()
        }
    }

    /**
     * Clears the text, restores the hint and drops focus even when the chip was a duplicate and
     * was not added.
     */
    fun addChip(user: UserChecked) {
        addChip(user, isIndelible = false)
        mEditText.setText("")
        mEditText.hint = mHintText
        clearFocus()
    }

    /**
     * A duplicate, whether found by Chip equality or by a matching user id, returns before any
     * callback or layout refresh.
     */
    fun addChip(user: UserChecked, isIndelible: Boolean) {
        val chip = createChip(user, isIndelible)
        if (mChipList.contains(chip)) {
            return
        }
        for (chipInList in mChipList) {
            if (chip.user != null && chipInList.user!!.id == user.id) {
                return
            }
        }
        mChipList.add(chip)
        mChipsListener?.onChipAdded(chip)
        onChipsChanged()
    }

    fun changeFocusToRightChip() {
        // Posted so the scroll runs after the next layout pass has measured the new chip's width.
        horizontalScrollView.post {
            horizontalScrollView.fullScroll(FOCUS_RIGHT)
        }
    }

    fun requestEditTextFocus() {
        // A zero delay still queues the work, so it runs after the current event has been handled.
        Handler().postDelayed({
            horizontalScrollView.clearFocus()
            KeyboardUtil.showKeyboard(mEditText)
        }, 0)
    }

    private fun createChip(user: UserChecked, isIndelible: Boolean): Chip {
        return Chip(this, user, isIndelible)
    }

    /**
     * Read-only wrapper over the live list, so it reflects later additions and removals.
     */
    fun getChips(): List<Chip> = Collections.unmodifiableList(mChipList)

    val checkedUsers: List<UserChecked>
        get() {
            val users: MutableList<UserChecked> = ArrayList()
            for (chip in mChipList) {
                chip.user?.let { users.add(it) }
            }
            return Collections.unmodifiableList(users)
        }

    /**
     * Removes only the first chip whose user id equals contact.id. The size is read once, which is
     * valid because the loop returns right after its single removal.
     */
    fun removeChipBy(contact: UserResponse): Boolean {
        var i = 0
        val size = mChipList.size
        while (i < size) {
            val chip = mChipList[i]
            if (chip.user != null && chip.user?.id == contact.id) {
                mChipList.removeAt(i)
                mChipsListener?.onChipDeleted(chip)
                onChipsChanged()
                updateHintText()
                clearFocus()
                return true
            }
            i++
        }
        updateHintText()
        return false
    }

    /**
     * Unlike the other removal paths, this does not call onChipDeleted.
     */
    fun removeAllChips() {
        mChipList.clear()
        onChipsChanged()
        updateHintText()
    }

    /**
     * The hint is only restored when no chips remain; otherwise it is left as it is.
     */
    private fun updateHintText() {
        if (mChipList.isEmpty()) {
            mEditText.hint = mHintText
        }
    }

    fun setChipsListener(chipsListener: ChipsListener?) {
        mChipsListener = chipsListener
    }

    private fun onChipsChanged() {
        mRootChipsLayout!!.onChipsChanged(mChipList)
    }

    /**
     * Both KEYCODE_UNKNOWN (sent by the input connection) and KEYCODE_DEL delete the chip, and
     * other codes do nothing. A position beyond the current list is logged rather than thrown.
     */
    private fun onChipInteraction(position: Int, keyCode: Int) {
        try {
            val chip = mChipList[position]
            if (chip != null) {
                if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                    onChipDelete(chip)
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    onChipDelete(chip)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            DLog.e(e, "Error on Chip Interaction:")
        }
    }

    /**
     * unselectAllChips refreshes the layout while the chip is still listed; the final
     * onChipsChanged refreshes it again without the chip.
     */
    private fun onChipDelete(chip: Chip) {
        unselectAllChips()
        mChipList.remove(chip)
        updateHintText()
        mChipsListener?.onChipDeleted(chip)
        onChipsChanged()
    }

    /**
     * Toggles only this chip's selection, then redraws; other chips keep their state.
     */
    fun onChipInteraction(chip: Chip) {
        chip.isSelected = !chip.isSelected
        onChipsChanged()
    }

    fun chipDoubleTapped(chip: Chip) {
        if (!isNewFlow) {
            onChipDelete(chip)
        }
    }

    private fun unselectChipsExcept(rootChip: Chip? = null) {
        for (chip in mChipList) {
            // Identity comparison: only that exact instance stays selected, and with the default
            // null every chip is unselected.
            if (chip !== rootChip) {
                chip.isSelected = false
            }
        }
        onChipsChanged()
    }

    private fun unselectAllChips() {
        unselectChipsExcept()
    }

    fun clearText() = mEditText.setText("")

    /**
     * PerformanceChipEditText obtains its InputConnection through this hook, so the key
     * interception below wraps whatever the field would otherwise return.
     */
    override fun getInputConnection(target: InputConnection): InputConnection {
        return KeyInterceptingInputConnection(
            target
        )
    }

    private inner class EditTextListener : TextWatcher {
        /**
         * Set when one edit inserts more than one character, such as a paste of "ab c" (count 4),
         * so the next afterTextChanged skips newline handling once and resets the flag.
         */
        private var mIsPasteTextChange = false

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (count > 1) mIsPasteTextChange = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (mIsPasteTextChange) {
                mIsPasteTextChange = false
            } else if (s.toString().contains("\n")) {
                // If enter key is pressed
                var newTxt = s.toString().replace("\n".toRegex(), "")
                // Collapses runs of spaces by repeated passes, e.g. "a   b" becomes "a  b" and
                // then "a b".
                while (newTxt.contains("  ")) {
                    newTxt = newTxt.replace("  ", " ")
                }
                // Rewriting the Editable re-enters this watcher. An append of more than one
                // character sets the flag, so the nested afterTextChanged clears it instead of
                // processing the text again; the new text contains no newline in any case.
                s.clear()
                s.append(newTxt)
                if (newTxt.isNotEmpty()) {
                    onEnterPressed(newTxt)
                }
            }
            // Also fires for the nested call caused by clear and append, so listeners may see the
            // text more than once per key.
            mChipsListener?.onTextChanged(s)
        }
    }

    /**
     * Gives the same listener to the edit text, replacing the one set in initListener, so gaining
     * focus in the field no longer clears chip selection.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener) {
        super.setOnFocusChangeListener(l)
        mEditText.onFocusChangeListener = l
    }

    private inner class KeyInterceptingInputConnection(target: InputConnection) :
        InputConnectionWrapper(target, true) {
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // A delete key press on an empty control removes the last chip.
            if (mEditText.length() == 0 && event.action == KeyEvent.ACTION_DOWN &&
                event.keyCode == KeyEvent.KEYCODE_DEL
            ) {
                // The event is still forwarded to the target afterwards; KEYCODE_UNKNOWN is
                // treated as a delete by onChipInteraction.
                selectOrDeleteChip(KeyEvent.KEYCODE_UNKNOWN)
            }
            return super.sendKeyEvent(event)
        }

        /**
         * Passes committed text through unchanged.
         */
        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            return super.commitText(text, newCursorPosition)
        }

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // See if we have a delete key press on an empty control.
            return if (mEditText.length() == 0 && beforeLength == 1 && afterLength == 0) {
                // Turns a one-character backspace on an empty field into DEL down and up key
                // events, so sendKeyEvent handles it. The up event is only sent if the down event
                // returned true.
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                )
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }

        /**
         * Always targets the last chip, the one next to the field.
         */
        private fun selectOrDeleteChip(keyCode: Int) {
            if (mChipList.isNotEmpty()) {
                onChipInteraction(mChipList.size - 1, keyCode)
            }
        }
    }


    fun setOnEnterPressedListener(listener: OnEnterPressedListener?) {
        mOnEnterPressedListener = listener
    }

    /**
     * Stores the flag for double-tap handling and forwards it to the chips layout.
     */
    fun update(isNewFlow: Boolean) {
        this.isNewFlow = isNewFlow
        mRootChipsLayout?.update(isNewFlow)
    }

    /**
     * Reports the focus request as handled without moving focus to any child.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }

    companion object {
        /**
         * Sentinel for "no height cap", matched in onMeasure and used as the attribute default.
         */
        private const val DEFAULT_MAX_HEIGHT = -1
        /**
         * 38 dp converted to whole pixels, which is the container's minimum height computed in
         * init.
         */
        val CHIP_HEIGHT: Int = ViewUtils.dpToPx(38f).toInt()
        val CHIPS_VIEW_HEIGHT: Int = ViewUtils.dpToPx(28f).toInt()


        val SPACING_TOP: Int = ViewUtils.dpToPx(5f).toInt()
        val SPACING_BOTTOM: Int = ViewUtils.dpToPx(5f).toInt()
        val SPACING_ITEMS: Int = ViewUtils.dpToPx(5f).toInt()
    }
}
