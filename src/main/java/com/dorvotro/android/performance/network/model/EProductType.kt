/*
 * Maps product codes to enum constants. getType scans every constant and returns null unless a
 * code matches exactly, with case counting.
 */
package com.dorvotro.android.performance.network.model

enum class EProductType(code: String) {

    EBUTTON("EButton"),
    ECARD("ECard");

    var code: String = ""

    init {
        this.code = code
    }

    companion object {

        fun getType(code: String): EProductType? {
            for (type in values()) {
                if (code == type.code) {
                    return type
                }
            }
            return null
        }
    }

}
