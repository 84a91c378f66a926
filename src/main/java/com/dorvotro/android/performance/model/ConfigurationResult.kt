/*
 * Bundles the redeem, cart, catalog, bank and award entries that decide whether a catalog is
 * available, and makes them Parcelable. writeToParcel emits redeem, catalogs, cart, banks and
 * awards in that order, with each list written as a count followed by its items. The parcel
 * constructor reads the same sequence, so reordering either side corrupts every later field.
 */
package com.dorvotro.android.performance.model

import android.os.Parcel
import android.os.Parcelable

data class ConfigurationResult(
        val redeem: Link? = null,
        val catalogs: ArrayList<Link> = arrayListOf(),
        val cart: Link? = null,
        val banks: ArrayList<Banks> = arrayListOf(),
        val awards: ArrayList<Link> = arrayListOf()
) : Parcelable {
    // Nullable links are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Link.CREATOR.createFromParcel(parcel) else null,
            ArrayList<Link>().apply {
                // The count written by writeToParcel says how many Link records follow, and a
                // count of zero leaves the list empty.
                val catalogSize = parcel.readInt()
                repeat(catalogSize) {
                    add(Link.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() != 0) Link.CREATOR.createFromParcel(parcel) else null,
            ArrayList<Banks>().apply {
                val catalogSize = parcel.readInt()
                repeat(catalogSize) {
                    add(Banks.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<Link>().apply {
                val awardsSize = parcel.readInt()
                repeat(awardsSize) {
                    add(Link.CREATOR.createFromParcel(parcel))
                }
            }
    )

    /**
     * Returns true if any of three routes exists: a non-blank cart or redeem link, a points bank
     * with a positive balance and a non-blank link, or an access-code bank plus an award with a
     * non-blank link. Example: with no cart or redeem and one points bank with 0 points, the
     * result is false, and raising its points to 5 makes it true.
     */
    fun isCatalogAvailable(): Boolean {
        val hasAvailablePointsAndLink = banks.any { it.isPointsBank && it.points > 0 && !it.link.isNullOrBlank() }
        val hasAccessCodeBank = banks.any { it.isAccessCodeBank }
        // Award links count only when some bank is an access-code bank.
        val hasAwardsLink = hasAccessCodeBank && awards.any { !it.link.isNullOrBlank() }
        val hasRedeemOrCartLink = !cart?.link.isNullOrBlank() || !redeem?.link.isNullOrBlank()
        return hasRedeemOrCartLink || hasAvailablePointsAndLink || hasAwardsLink
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the presence flag that the constructor checks before it reads a Link.
        if (redeem != null) {
            parcel.writeInt(1)
            redeem.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(catalogs.size)
        catalogs.forEach { link ->
            link.writeToParcel(parcel, 0)
        }
        if (cart != null) {
            parcel.writeInt(1)
            cart.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(banks.size)
        banks.forEach { banks ->
            banks.writeToParcel(parcel, 0)
        }
        parcel.writeInt(awards.size)
        awards.forEach { link ->
            link.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConfigurationResult> = object : Parcelable.Creator<ConfigurationResult> {
            override fun createFromParcel(parcel: Parcel): ConfigurationResult {
                return ConfigurationResult(parcel)
            }

            override fun newArray(size: Int): Array<ConfigurationResult?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns all defaults, so isCatalogAvailable gives false.
         */
        fun mock(): ConfigurationResult {
            return ConfigurationResult()
        }
    }
}
