package com.dorvotro.android.performance.network.model

import android.os.Parcelable

interface AwardListItemInterface : Parcelable {
    fun getAwardLevelName(): String
    fun getUserName(): String?
    fun getUserMailId(): String?
    fun getUserImageURL(): String?
}
