/*
 * Nine constants naming kinds of data, from recipient to decline reason.
 */
package com.dorvotro.android.performance.network.model

enum class DataType {
    RECIPIENT,
    APPROVER,
    PROGRAM,
    AWARD_LEVEL,
    CORPORATE_VALUE,
    MESSAGE,
    THANK_YOU_NOTE,
    STATUS,
    DECLINE_REASON
}
