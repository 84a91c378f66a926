package com.dorvotro.android.performance.network.model

import android.os.Parcelable

interface AwardListItemInterface : Parcelable {
    val awardLevelName: String?
    val userName: String?
    val userMailId: String?
    val userImageURL: String?
}
