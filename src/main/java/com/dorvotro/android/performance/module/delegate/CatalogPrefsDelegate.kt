/*
 * Gives callers a fresh holder whose three preference fields, for a catalog group, a catalog
 * groups response and a catalog, are filled by the injector while the object is built.
 */
package com.dorvotro.android.performance.module.delegate

import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import javax.inject.Inject
import javax.inject.Named

class CatalogPrefsDelegate private constructor() {
    @Inject
    @Named("pref_catalog_group")
    lateinit var catalogGroupPrefLazy: ObjectPreference<CatalogGroup>

    @Inject
    @Named("pref_catalog_groups_response")
    lateinit var catalogGroupsResponsePrefLazy: ObjectPreference<CatalogGroupsResponse>

    @Inject
    @Named("pref_catalog")
    lateinit var catalogPrefLazy: ObjectPreference<Catalog>

    init {
        // Runs during construction, so the lateinit fields are set before get() returns; reading
        // one before injection would throw UninitializedPropertyAccessException.
        DependencyInjection.inject(this)
    }

    companion object {
        @JvmStatic
        fun get(): CatalogPrefsDelegate {
            return CatalogPrefsDelegate()
        }
    }
}
