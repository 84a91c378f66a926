/*
 * Helpers that turn collections of HasId objects into their ids, either as one comma-separated
 * string or as a list.
 */
package com.dorvotro.android.performance.network.model

object Models {

    @JvmStatic
    fun getIdCSV(objects: Collection<HasId?>?): String {
        val stringBuilder = StringBuilder()
        if (objects == null || objects.isEmpty()) {
            return stringBuilder.toString()
        }
        val iterator = objects.iterator()
        var first = true
        while (iterator.hasNext()) {
            val `object` = iterator.next()
            if ((`object`) != null) {
                if (!first) {
                    stringBuilder.append(", ")
                }
                first = false
                stringBuilder.append(`object`.id)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Skips null elements and elements with null ids. Returns a new empty mutable list for null or
     * empty input.
     */
    fun getIdArray(objects: Collection<HasId?>?): ArrayList<String> {
        val list = ArrayList<String>()
        if (objects == null || objects.isEmpty()) {
            return list
        }
        for (`object` in objects) {
            if (`object` != null && `object`!!.id != null) {
                list.add(`object`!!.id!!)
            }
        }
        return list
    }

}
