package com.dorvotro.android.performance.util.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import java.util.Locale
import java.util.regex.Pattern

/**
 * Like String.format, but the spans (bold, colors, ...) of the format and of Spanned arguments
 * survive. A plain "%s" or "%1$s" given a Spanned inserts it as it is; every other specifier is
 * formatted by String.format. "%%" gives "%" and "%n" a new line.
 */
object SpanFormatter {

    // Groups: explicit argument index (without "$"), flags/width/precision, conversion.
    private val SPECIFIER = Pattern.compile("%(?:(\\d+)\\$)?([-#+ 0,(.\\d]*)([a-zA-Z%])")

    @JvmStatic
    fun format(format: CharSequence, vararg args: Any?): SpannedString {
        val out = SpannableStringBuilder(format)
        var nextArg = 0
        var start = 0

        while (start < out.length) {
            val matcher = SPECIFIER.matcher(out)
            if (!matcher.find(start)) break

            val index = matcher.group(1)
            val modifiers = matcher.group(2) ?: ""
            val conversion = matcher.group(3)

            val replacement: CharSequence = when (conversion) {
                "%" -> "%"
                "n" -> "\n"
                else -> {
                    val arg = if (index != null) args[index.toInt() - 1] else args[nextArg++]
                    if (conversion == "s" && modifiers.isEmpty() && arg is Spanned) {
                        arg
                    } else {
                        String.format(Locale.getDefault(), "%$modifiers$conversion", arg)
                    }
                }
            }

            val matchStart = matcher.start()
            out.replace(matchStart, matcher.end(), replacement)
            // Continues after the inserted text, so a "%" inside an argument is never read as a
            // specifier.
            start = matchStart + replacement.length
        }

        return SpannedString(out)
    }
}
