/*
 * Holds integer codes for task kinds as mutable companion properties.
 */
package com.dorvotro.android.performance.model

class TaskType {

    companion object {
        var AWARD_APPROVAL = 0
        var PRESENTATION = 1
    }

}
