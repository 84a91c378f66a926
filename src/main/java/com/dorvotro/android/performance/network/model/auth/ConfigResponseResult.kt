/*
 * Holds the parsed configuration for a customer: its identity providers, its feature list, its id
 * and two flags, with Gson mapping each JSON key through SerializedName. To pass between Android
 * components it flattens itself into a Parcel. Each list goes in as a count followed by its
 * elements, each written by the element's own writeToParcel, and then come the id and the two
 * flags as 1 or 0 ints. CREATOR reads the same fields back in the same order, handing each element
 * to that element type's CREATOR.
 */
package com.dorvotro.android.performance.network.model.auth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ConfigResponseResult(
    @SerializedName("identityProviders")
    val identityProviders: List<IdentityProvider> = ArrayList(),
    @SerializedName("customerFeatures")
    val customerFeatures: List<CustomerFeatures> = ArrayList(),
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("isNonFed")
    val isNonFed: Boolean,
    @SerializedName("isNonCred")
    val isNonCred: Boolean
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ConfigResponseResult> = object : Parcelable.Creator<ConfigResponseResult> {
            override fun createFromParcel(parcel: Parcel): ConfigResponseResult {

                val identityProviders = parcel.let {
                    val identityProvidersSize = it.readInt()
                    val identityProviders = ArrayList<IdentityProvider>(identityProvidersSize)
                    // Counting down from the size to 1 runs the loop exactly size times, so a
                    // count of 3 reads three providers, and a count of 0 reads none and leaves the
                    // list empty.
                    for (i in identityProvidersSize downTo 1) {
                        identityProviders.add(IdentityProvider.CREATOR.createFromParcel(parcel))
                    }
                    identityProviders
                }

                val customerFeatures = parcel.let {
                    val customerFeaturesSize = it.readInt()
                    val customerFeatures = ArrayList<CustomerFeatures>(customerFeaturesSize)
                    for (i in customerFeaturesSize downTo 1) {
                        customerFeatures.add(CustomerFeatures.CREATOR.createFromParcel(parcel))
                    }
                    customerFeatures
                }

                // The constructor arguments are read in the order writeToParcel wrote them,
                // because a Parcel carries no field names and any change of order shifts every
                // later read.
                return ConfigResponseResult(
                    identityProviders,
                    customerFeatures,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ConfigResponseResult?> {
                return arrayOfNulls(size)
            }
        }

        fun mock(): ConfigResponseResult {
            return ConfigResponseResult(isNonFed = false, isNonCred = false)
        }
    }

    /**
     * True when at least one feature carries the code "CCM"; an empty feature list gives false.
     */
    fun isMobileEnabled(): Boolean {
        return customerFeatures.find { it.featureCode == "CCM" } != null
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(identityProviders.size)
            identityProviders.forEach {
                it.writeToParcel(dest, 0)
            }

            writeInt(customerFeatures.size)
            customerFeatures.forEach {
                it.writeToParcel(dest, 0)
            }
            writeString(customerId)
            writeInt(if (isNonFed) 1 else 0)
            writeInt(if (isNonCred) 1 else 0)
        }
    }
}
