/*
 * Formats a number as a whole-number string with comma thousands grouping. Both overloads go
 * through one DecimalFormat that is built fresh on each call with fixed separators.
 */
package com.dorvotro.android.performance.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object Decimal {
    fun format(input: Double): String {
        //Format the number
        val numberFormat = DecimalFormat()
        // With zero fraction digits, DecimalFormat's default half-even rounding applies, so
        // 1234567.5 gives "1,234,568" and 2.5 gives "2".
        numberFormat.maximumFractionDigits = 0

        // keep at least one digit before decimal point
        numberFormat.minimumIntegerDigits = 1
        numberFormat.setGroupingSize(3)

        // The separators are forced to '.' and ',' whatever the default locale's symbols are.
        val symbols = DecimalFormatSymbols
                .getInstance()
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','
        numberFormat.setGroupingUsed(true)

        numberFormat.decimalFormatSymbols = symbols

        return numberFormat.format(input)
    }

    fun format(input: String): String {
        return format(input.toDouble())
    }
}
