/*
 * Enumerates how a selection is made, each constant with a lowercase key.
 */
package com.dorvotro.android.performance.network.model

enum class SelectionType(key: String) {
    PROVIDED("provided"),
    SELECT("select"),
    SEARCH("search"),
    NONE("none");

    var key: String = ""

    init {
        this.key = key
    }

    companion object {

        @JvmStatic
        fun getType(key: String?): SelectionType {
            if (key != null) {
                for (type in values()) {
                    if (key == type.key) {
                        return type
                    }
                }
            }
            throw IllegalArgumentException("No constant with key:\"$key\" was found")
        }
    }

}
