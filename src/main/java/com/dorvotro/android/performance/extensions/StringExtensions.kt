/*
 * Provides string helpers for Brazil-specific country and tax-id handling and for Base64
 * conversion. The Base64 pair converts UTF-8 bytes with NO_WRAP, so no line breaks are inserted,
 * and returns the input unchanged when the call throws.
 */
package com.dorvotro.android.performance.extensions

import android.util.Base64
import kotlin.text.Charsets

/**
 * True only when the text after the last underscore is exactly BR. With no underscore, the whole
 * string is compared.
 */
fun String.checkIfCountryIsBrazil(): Boolean {
    return substringAfterLast("_") == "BR"
}

// Left-pads the tax id with zeros up to 11 digits
fun String.fetchBrazilTaxId(): String =
    if (length < 11)
        /**
         * A 9-character id gets 2 zeros, so 123456789 becomes 00123456789.
         */
        StringBuilder().apply {
            for (i in 1..(11 - this@fetchBrazilTaxId.length)) {
                append(0)
            }
            append(this@fetchBrazilTaxId)
        }.toString()
    else this


/**
 * Invalid Base64 input makes decode throw, and the original string is returned instead.
 */
fun String.base64Decoded(): String {
    return try {
        Base64.decode(toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
    } catch (e: Exception) {
        this
    }
}

fun String.base64Encode(): String {
    return try {
        Base64.encode(toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
    } catch (e: Exception) {
        this
    }
}

/**
 * Function forms of the Brazil helpers above.
 */
@JvmName("checkIfCountryIsBrazilOf")
fun checkIfCountryIsBrazil(value: String): Boolean = value.checkIfCountryIsBrazil()

/**
 * JvmName avoids a clash with the extension, which compiles to the same signature.
 */
@JvmName("fetchBrazilTaxIdOf")
fun fetchBrazilTaxId(taxId: String): String = taxId.fetchBrazilTaxId()
