/*
 * Fills the three preference fields of a CatalogPrefsDelegate through Dagger's MembersInjector
 * contract. The constructor and create both store one Provider per field. injectMembers asks each
 * provider for an ObjectPreference and passes it to the matching static inject method, which
 * writes it straight into the instance's field. The static methods can also be called on their own
 * to set one field with a value already in hand.
 */
package com.dorvotro.android.performance.module.delegate;

import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogPrefsDelegate_MembersInjector implements MembersInjector<CatalogPrefsDelegate> {
  /**
   * Read only inside injectMembers, not at construction, so each injection takes whatever this
   * provider returns at that moment.
   */
  private final Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefLazyProvider;

  private final Provider<ObjectPreference<Catalog>> catalogPrefLazyProvider;

  private final Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefLazyProvider;

  public CatalogPrefsDelegate_MembersInjector(
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefLazyProvider,
      Provider<ObjectPreference<Catalog>> catalogPrefLazyProvider,
      Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefLazyProvider) {
    this.catalogGroupsResponsePrefLazyProvider = catalogGroupsResponsePrefLazyProvider;
    this.catalogPrefLazyProvider = catalogPrefLazyProvider;
    this.catalogGroupPrefLazyProvider = catalogGroupPrefLazyProvider;
  }

  public static MembersInjector<CatalogPrefsDelegate> create(
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefLazyProvider,
      Provider<ObjectPreference<Catalog>> catalogPrefLazyProvider,
      Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefLazyProvider) {
    // Gives the same result as calling the constructor with the three providers in the same order.
    return new CatalogPrefsDelegate_MembersInjector(catalogGroupsResponsePrefLazyProvider, catalogPrefLazyProvider, catalogGroupPrefLazyProvider);
  }

  /**
   * Nothing is checked before the writes, so a null instance fails with a NullPointerException at
   * the first assignment, after the first provider has already been called.
   */
  @Override
  public void injectMembers(CatalogPrefsDelegate instance) {
    // The fields are filled in this order. If a later provider throws, the fields set before it
    // keep their new values and the rest keep their old ones.
    injectCatalogGroupsResponsePrefLazy(instance, catalogGroupsResponsePrefLazyProvider.get());
    injectCatalogPrefLazy(instance, catalogPrefLazyProvider.get());
    injectCatalogGroupPrefLazy(instance, catalogGroupPrefLazyProvider.get());
  }

  public static void injectCatalogGroupsResponsePrefLazy(CatalogPrefsDelegate instance,
      ObjectPreference<CatalogGroupsResponse> catalogGroupsResponsePrefLazy) {
    // This is a plain field write with no null check, so a null preference is stored as given.
    instance.catalogGroupsResponsePrefLazy = catalogGroupsResponsePrefLazy;
  }

  public static void injectCatalogPrefLazy(CatalogPrefsDelegate instance,
      ObjectPreference<Catalog> catalogPrefLazy) {
    instance.catalogPrefLazy = catalogPrefLazy;
  }

  public static void injectCatalogGroupPrefLazy(CatalogPrefsDelegate instance,
      ObjectPreference<CatalogGroup> catalogGroupPrefLazy) {
    instance.catalogGroupPrefLazy = catalogGroupPrefLazy;
  }
}
