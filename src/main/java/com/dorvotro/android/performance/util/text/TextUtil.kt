/*
 * Provides stateless string helpers (case and email checks, HTML conversion, id extraction) and
 * TextView helpers that shorten text and end it with a clickable suffix. Each truncation helper
 * builds a SpannableStringBuilder, appends "... " and sometimes the suffix, then passes it to
 * getSpannableStringWithClickableViewMore, which puts a CustomSpannable over the suffix. The
 * helpers also set LinkMovementMethod so that span can receive taps. The line-based variants wait
 * for a one-shot global layout listener, because line end offsets exist only after the TextView
 * has been laid out.
 */
package com.dorvotro.android.performance.util.text

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.dorvotro.android.performance.util.Constants
import java.util.Locale
import kotlin.jvm.JvmStatic

object TextUtil {

    fun capitalizeFirstLetter(original: String): String {
        // Lowercases everything after the first character, so "hELLO wORLD" becomes "Hello world".
        // The rules of the default locale apply to both case changes.
        return if (original.isEmpty()) original else original.substring(0, 1).uppercase(Locale.getDefault()) + original.substring(1).lowercase(Locale.getDefault())
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        // TextUtils.isEmpty is true for both null and "", so the matcher is only reached with
        // non-empty input.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    fun containsIgnoreCase(text1: String, text2: String): Boolean {
        // An empty needle gives false here, although String.contains would report "" as contained
        // in any string.
        return if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2))
            false
        else
            text1.lowercase(Locale.getDefault()).contains(text2.lowercase(Locale.getDefault()))
    }

    fun addViewMoreToTheEndOfTextView(tv: TextView, maxLine: Int, viewMore: Spanned, viewMoreClickListener: (View) -> Unit) {
        // The tag is only written when it is null, so it keeps the first text seen and later calls
        // never overwrite it.
        if (tv.tag == null) {
            tv.tag = tv.text
        }
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val text = tv.text
                // Removing the listener inside its own callback makes it fire once. The setText
                // below triggers another layout, which would otherwise run this block again.
                tv.viewTreeObserver.removeGlobalOnLayoutListener(this)
                var modifiedText: SpannableStringBuilder

                if (!TextUtils.isEmpty(text) && text.toString().contains(viewMore) && text.toString().contains("... ")) {
                    // Text that already ends with "... " and the suffix from an earlier run has
                    // that pair removed, so it is appended only once below.
                    val strWithoutViewMore = text.toString().replace("... " + Regex(viewMore.toString()), "")
                    modifiedText = SpannableStringBuilder(strWithoutViewMore)

                } else if (maxLine == 0) {
                    val lineEndIndex = tv.layout.getLineEnd(0)
                    // Cuts back by the suffix length minus one so the suffix fits on the line.
                    // With a line end of 40 and a 9-character suffix, 32 characters are kept.
                    // coerceAtLeast(0) keeps the range valid when the suffix is longer than the
                    // line.
                    modifiedText = SpannableStringBuilder(text.subSequence(0, (lineEndIndex - viewMore.length + 1).coerceAtLeast(0)))

                } else if (maxLine > 0 && tv.lineCount >= maxLine) {
                    val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                    modifiedText = SpannableStringBuilder(text.subSequence(0, (lineEndIndex - viewMore.length + 1).coerceAtLeast(0)))

                } else {
                    // The text fits within the limit, so every line is kept, but the "... " and
                    // suffix below are still appended.
                    val lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                    modifiedText = SpannableStringBuilder(text.subSequence(0, lineEndIndex))
                }
                modifiedText.append("... ")
                modifiedText.append(viewMore)
                tv.movementMethod = LinkMovementMethod.getInstance()
                // Wraps the Kotlin lambda in a View.OnClickListener, which is the type the span
                // helper takes.
                tv.setText(getSpannableStringWithClickableViewMore(modifiedText, viewMore, View.OnClickListener { viewMoreClickListener(it) }), TextView.BufferType.SPANNABLE)
            }
        })

    }

    @JvmStatic
    fun addViewMoreSpan(tv: TextView, maxSize: Int, viewMore: Spanned, viewMoreClickListener : View.OnClickListener) {
        val text = tv.text
        // Truncates by character count, not by lines. With maxSize 100, a 150-character text keeps
        // its first 100 characters plus "... " and the suffix. Text of 100 characters or fewer is
        // left unchanged.
        if (!TextUtils.isEmpty(text) && text.length > maxSize) {
            val modifiedText = SpannableStringBuilder(text.subSequence(0, maxSize))
            modifiedText.append("... ")
            modifiedText.append(viewMore)
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.setText(getSpannableStringWithClickableViewMore(modifiedText, viewMore, viewMoreClickListener), TextView.BufferType.SPANNABLE)
        }
    }

    fun addViewMoreSpan(tv: TextView, maxSize: Int, viewMore: Spanned?) {
        val text = tv.text
        if (!TextUtils.isEmpty(text) && text.length > maxSize) {
            val modifiedText = SpannableStringBuilder(text.subSequence(0, maxSize))
            modifiedText.append("... ")
            modifiedText.append(viewMore)
            tv.movementMethod = LinkMovementMethod.getInstance()
            // Passes a null listener, so CustomSpannable is created without a click handler.
            tv.setText(getSpannableStringWithClickableViewMore(modifiedText, viewMore!!, null), TextView.BufferType.SPANNABLE)
        }
    }

    fun addViewMoreSpan(tv: TextView, maxSize: Int) {
        val text = tv.text
        if (!TextUtils.isEmpty(text) && text.length > maxSize) {
            val modifiedText = SpannableStringBuilder(text.subSequence(0, maxSize))
            modifiedText.append("... ")
            tv.movementMethod = LinkMovementMethod.getInstance()
            // Only the ellipsis is appended. No suffix and no span are added, so setting a
            // movement method has no clickable span to act on.
            tv.setText(modifiedText)
        }
    }


    /**
     * When the suffix text does not occur in the body, a plain copy is returned with no span
     * attached.
     */
    private fun getSpannableStringWithClickableViewMore(strSpanned: Spanned, spanableText: Spanned, viewMoreClickListener: View.OnClickListener?): SpannableStringBuilder {
        val str = strSpanned.toString()
        val ssb = SpannableStringBuilder(strSpanned)

        // The span covers only the last occurrence of the text, so the appended suffix gets the
        // span even when an identical word appears earlier in the body.
        if (str.contains(spanableText)) {
            ssb.setSpan(
                CustomSpannable(false,viewMoreClickListener),
                str.lastIndexOf(spanableText.toString()),
                str.lastIndexOf(spanableText.toString()) + spanableText.length,
                0
            )
        }
        return ssb
    }

    @JvmStatic
    fun fromHtml(valueText: String?): Spanned {
        val text = valueText ?: ""
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The input is a plain String, so the SpannableString carries no style spans and
            // toHtml contributes only the newline-to-<br/> conversion. That keeps line breaks that
            // HTML parsing would otherwise collapse, and any other markup in the string is parsed
            // as HTML.
            Html.fromHtml(toHtml(SpannableString(text)), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(toHtml(SpannableString(text)))
        }
    }

    @JvmStatic
    fun getIdFromUrl(url: String): String? {
        return if (TextUtils.isEmpty(url)) {
            null
        } else {
            // Returns the text after the last '/', so "a/b/123" gives "123". With no slash,
            // lastIndexOf returns -1 and the whole string is returned; a trailing slash gives "".
            url.substring(url.lastIndexOf('/') + 1)
        }
    }

    fun setBoldText(text: String): SpannableStringBuilder {
        val boldStyle = StyleSpan(Typeface.BOLD)
        val ssb = SpannableStringBuilder(text)
        // INCLUSIVE_INCLUSIVE makes text inserted later at either edge bold as well.
        ssb.setSpan(boldStyle, 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return ssb
    }

    fun twoColoredString(color: String, text: String): String {
        // Produces markup meant for Html.fromHtml, and the color is inserted without quotes.
        return "<font color=" + color + ">" + text + "</font>"
    }

    /**
     * Unlike the view-more variant, this one appends only "... ", and only when the text has more
     * lines than maxLine. The suffix span is applied only if the suffix text already appears in
     * the body.
     */
    fun addSeeAllToTheEndOfTextView(tv: TextView, maxLine: Int, viewMore: Spanned, viewMoreClickListener : View.OnClickListener, view: View) {
        if (tv.tag == null) {
            tv.tag = tv.text
        }
        val vto = tv.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val text = tv.text
                tv.viewTreeObserver.removeGlobalOnLayoutListener(this)
                var modifiedText: SpannableStringBuilder

                if (!TextUtils.isEmpty(text) && text.toString().contains("... ")) {
                    // Removes every "... " in the text, not only a trailing one.
                    val strWithoutViewMore = text.toString().replace("... ", "")
                    modifiedText = SpannableStringBuilder(strWithoutViewMore)

                } else if (maxLine == 0) {
                    val lineEndIndex = tv.layout.getLineEnd(0)
                    modifiedText = SpannableStringBuilder(text.subSequence(0, lineEndIndex))

                } else if (maxLine > 0 && tv.lineCount > maxLine) {
                    val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                    modifiedText = SpannableStringBuilder(text.subSequence(0, lineEndIndex))
                    modifiedText.append("... ")
                    // The extra view is made visible only in this branch, and nothing here hides
                    // it again.
                    view.visibility = View.VISIBLE
                } else {
                    val lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                    modifiedText = SpannableStringBuilder(text.subSequence(0, lineEndIndex))
                }
                tv.movementMethod = LinkMovementMethod.getInstance()
                tv.setText(getSpannableStringWithClickableViewMore(modifiedText, viewMore, viewMoreClickListener), TextView.BufferType.SPANNABLE)
            }
        })

    }


    // Turns bold, italic and underline spans into inline HTML tags and newlines into <br/>
    fun toHtml(text: Spannable): String {
        val ssb = SpannableStringBuilder(text)
        val styleSpans = ssb.getSpans(0, text.length, StyleSpan::class.java)
        var i = styleSpans.size
        // Spans are handled from the last returned to the first. Each insert shifts later offsets,
        // and the builder moves the remaining spans along with them.
        while (--i >= 0) {
            val span = styleSpans[i]
            val start = ssb.getSpanStart(span)
            val end = ssb.getSpanEnd(span)
            ssb.removeSpan(span)
            // Only BOLD and ITALIC get tags. A BOLD_ITALIC or NORMAL span is removed with no tag
            // added.
            if (span.style == Typeface.BOLD) {
                ssb.insert(start, "<b>")
                // Inserting "<b>" at start pushes the old end right by 3. For "hi" bolded over
                // 0..2 this gives "<b>hi" and then "</b>" at 5, so the result is "<b>hi</b>".
                ssb.insert(end + 3, "</b>")
            } else if (span.style == Typeface.ITALIC) {
                ssb.insert(start, "<i>")
                ssb.insert(end + 3, "</i>")
            }
        }

        // Underline positions are read after the style tags are inserted, so they already include
        // the shifts those tags caused.
        val underSpans = ssb.getSpans(0, ssb.length, UnderlineSpan::class.java)
        i = underSpans.size
        while (--i >= 0) {
            val span = underSpans[i]
            val start = ssb.getSpanStart(span)
            val end = ssb.getSpanEnd(span)
            ssb.removeSpan(span)
            ssb.insert(start, "<u>")
            ssb.insert(end + 3, "</u>")
        }

        // Runs last, so the newline replacement cannot change any span offset used above.
        replace(ssb, '\n', "<br/>")

        return ssb.toString()
    }


    private fun replace(b: SpannableStringBuilder, c: Char, r: String) {
        // Walks backwards, so replacing one character with a longer string never moves an index
        // that has not been visited yet.
        var i = b.length - 1
        while (i >= 0) {
            if (b[i] == c)
                b.replace(i, i + 1, r)
            i--
        }
    }

    fun replaceSpecial(s: String?): String {
        var str = ""
        if (s != null) {
            // Drops everything except ASCII letters, digits and spaces, so "Café-1!" becomes
            // "Caf1". A null input gives "".
            str = s.replace(Regex("[^a-zA-Z0-9 ]"), "")
        }
        return str
    }


    @JvmStatic
    fun setHighLightedText(tv: TextView, textToHighlight: String) {
        val lowerText = tv.text.toString().lowercase(Locale.getDefault())
        val lowerHighlight = textToHighlight.lowercase(Locale.getDefault())
        var matchStart = 0
        // Splits on single spaces, so each word of the query is highlighted on its own.
        val filters = lowerHighlight.split(Regex(" "))
        val wordToSpan: Spannable = SpannableString(tv.text)
        for (filter in filters) {
            // If the word does not occur at all, matchStart is -1 and the loop is skipped.
            matchStart = lowerText.indexOf(filter)
            var searchFrom = 0
            while (searchFrom < lowerText.length && matchStart != -1) {
                matchStart = lowerText.indexOf(filter, searchFrom)
                if (matchStart == -1)
                    break
                else {
                    // The highlight color comes from Constants.SETTINGS.primaryColor, and offsets
                    // found in the lowercased copy are applied to the original text.
                    wordToSpan.setSpan(Constants.SETTINGS.primaryColor?.let {
                        ForegroundColorSpan(
                            it
                        )
                    }, matchStart, matchStart + filter.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Advancing by one also spans overlapping matches: "aa" in "aaa" is spanned at
                    // 0 and at 1.
                    searchFrom = matchStart + 1
                }
            }
        }
        tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
    }

    fun emptyString(s: String?): String {
        // Maps null to "", and any other string is returned as is.
        return s ?: ""
    }

}
