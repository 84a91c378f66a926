package com.dorvotro.android.performance.extensions

import android.os.LocaleList
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductRequest
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import java.util.Locale

/**
 * Check if nomination submission is within duplicated interval.
 *
 * @receiver the last time stamp for nomination submission
 * @return boolean status
 */
fun Long.checkIfWithInDuplicationNominationInterval() : Boolean =
        System.currentTimeMillis() - this <= 120000L

/**
 * Check nomination contents are same.
 *
 * @receiver new nomination request
 * @param request the request instance to be compared with
 * @return boolean compare status
 */
fun SubmitNominationRequest.checkNominationContents(request: SubmitNominationRequest)
        = recipientIds == request.recipientIds
        && corporateValueId == request.corporateValueId
        && thankYouNote == request.thankYouNote
        && noteToApprover == request.noteToApprover
        && message == request.message
        && programId == request.programId
        && awardLevelId == request.awardLevelId

/**
 * Check eProduct contents are same.
 *
 * @receiver new eProduct request
 * @param request the last eProduct request
 * @return boolean compare status
 */
fun SubmitEProductRequest.checkEProductContents(request: SubmitEProductRequest)
        = recipientIds == request.recipientIds
        && corporateValueId == request.corporateValueId
        && eProductId == request.eProductId
        && message == request.message
        && programId == request.programId
        && awardLevelId == request.awardLevelId

/**
 * The first locale of the default locale list.
 */
val locale: Locale
    get() = LocaleList.getDefault()[0]

/**
 * Obtains program id from catalog groups
 *
 * @receiver the catalog groups response
 * @return the program id
 */
fun CatalogGroupsResponse.getProgramId(): String? {
    var programId: String? = null

    // Every group is visited and later matches overwrite earlier ones, so the last group with a
    // p-prefixed id wins. Each group needs at least one catalog, since catalogs[0] is read when no
    // default-country match exists.
    catalogGroups?.let { catalogGroups ->
        catalogGroups.forEach { group ->
            val catalogId = group.catalogs.lastOrNull { it.countryCode == group.defaultCountry }?.id
                    ?: group.catalogs[0].id
            if (catalogId != null && catalogId.startsWith("p", ignoreCase = true)) {
                // Drops the leading letter up to the first underscore: "P42_US" gives "42". An id
                // with no underscore makes indexOf return -1 and substring throw.
                programId = catalogId.substring(1, catalogId.indexOf("_"))
            }
        }
    }

    // fall back to the access code catalog group
    if (programId == null) {
        catalogGroups?.lastOrNull { it.type?.name == "accesscode" }
                ?.let { group ->
                    val catalogId = group.catalogs?.lastOrNull { it.countryCode == group.defaultCountry }?.id
                    // Unlike above, the first character is kept: "AC7_US" gives "AC7". No
                    // default-country match leaves the result null.
                    programId = catalogId?.substring(0, catalogId.indexOf("_"))
                }
    }

    return programId
}

/**
 * Function form of [locale].
 */
@JvmName("currentLocale")
fun getLocale(): Locale = locale
