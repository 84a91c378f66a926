/*
 * Holds shared user options and response options, both null until they are assigned.
 */
package com.dorvotro.android.performance.util.objects

import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.UserOption

class SharedData {

    var userOptions: Array<UserOption>? = null

    var corpValues: List<ResponseOption>? = null
}
