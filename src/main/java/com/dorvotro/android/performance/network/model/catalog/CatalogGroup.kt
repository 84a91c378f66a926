/*
 * Gson-mapped, parcelable group of catalogs with an id, a type, a name, a default country and a
 * points total. The companion holds the serialized name used for the catalogs list. It also has
 * two mock builders, and both produce groups of type points with US as the default country.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class CatalogGroup(@SerializedName("groupId")
                   var groupId: String? = null,
                   @SerializedName("type")
                   var type: CatalogType? = null,
                   @SerializedName("name")
                   var name: String? = null,
                   @SerializedName("defaultCountry")
                   var defaultCountry: String? = null,
                   @SerializedName("points")
                   var points: Int = 0,
                   @SerializedName(CATALOGS)
                   var catalogs: ArrayList<Catalog> = arrayListOf(),
                   var isChecked:Boolean = false
): Parcelable {
    /**
     * Only groupId is compared, so changing catalogs or isChecked keeps a group equal to its
     * earlier self, and hash-based collections treat it as the same entry. isChecked has no
     * SerializedName, so Gson maps it under its own field name.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CatalogGroup

        return groupId == other.groupId
    }

    override fun hashCode(): Int {
        return groupId?.hashCode() ?: 0
    }

    /**
     * isChecked is not included in this text.
     */
    override fun toString(): String {
        return "CatalogGroup{" +
                "catalogs=" + catalogs +
                ", groupId='" + groupId + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", defaultCountry='" + defaultCountry + '\''.toString() +
                ", points=" + points +
                '}'.toString()
    }

    companion object {
        /**
         * Kept as a const because a SerializedName argument must be a compile-time constant.
         */
        const val CATALOGS = "catalogs"

        /**
         * Builds a group with a fixed points total and a single US catalog.
         */
        fun mock(groupId: String?, title: String?): CatalogGroup {
            return CatalogGroup().apply {
                this.groupId = groupId
                this.defaultCountry = "US"
                this.name = title
                this.type = CatalogType.points
                this.points = 15800
                this.catalogs = arrayListOf<Catalog>().apply {
                    add(Catalog.mock("US", "p4509608_US"))
                }
            }

        }

        /**
         * Only this overload has JvmStatic, so Java can call it directly on CatalogGroup, while
         * the two-argument mock has to go through Companion.
         */
        @JvmStatic
        fun mock(groupId: String?, title: String?, count: Int): CatalogGroup {
            return CatalogGroup().apply {
                this.groupId = groupId
                this.defaultCountry = "US"
                this.name = title
                this.type = CatalogType.points
                // count picks a fixed points total for values 1 to 4; any other value, such as 0
                // or 5, gives 0 points.
                this.points = when(count) {
                    1->{
                        11111
                    }
                    2->{
                        21221
                    }
                    3->{
                        13331
                    }
                    4->{
                        14141
                    }
                    else->{
                        0
                    }
                }
                this.catalogs = arrayListOf<Catalog>().apply {
                    // Each step up in count puts one more country in front, so count 3 yields CA,
                    // US, GB with 13331 points. Values outside 1 to 4 reuse the four-catalog list
                    // of count 4 but keep the 0 points set above.
                    when(count) {
                        1 -> {
                            add(Catalog.mock("GB", "p4509608_GB"))
                        }
                        2 -> {
                            add(Catalog.mock("US", "p4509608_US"))
                            add(Catalog.mock("GB", "p4509608_GB"))
                        }
                        3 -> {
                            add(Catalog.mock("CA", "p4509608_CA"))
                            add(Catalog.mock("US", "p4509608_US"))
                            add(Catalog.mock("GB", "p4509608_GB"))
                        }
                        4 -> {
                            add(Catalog.mock("DE", "p4509608_DE"))
                            add(Catalog.mock("CA", "p4509608_CA"))
                            add(Catalog.mock("US", "p4509608_US"))
                            add(Catalog.mock("GB", "p4509608_GB"))
                        }
                        else -> {
                            add(Catalog.mock("DE", "p4509608_DE"))
                            add(Catalog.mock("CA", "p4509608_CA"))
                            add(Catalog.mock("US", "p4509608_US"))
                            add(Catalog.mock("GB", "p4509608_GB"))
                        }
                    }
                }
            }
        }
    }
}
