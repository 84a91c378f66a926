/*
 * Fills the injectable fields of a FavoritesFragment from eight stored providers. Construction,
 * through create or the constructor, only records the providers, and injectMembers resolves them
 * in a fixed order. The five shared fields are set through PerformanceFragment_MembersInjector,
 * then four fields of this fragment through this class's static setters. One of the four also
 * holds an RxApiService, so the API service provider feeds two fields. The injector holds no
 * per-fragment state and can be reused.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.CatalogFavoritesAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * Only this injector, of the catalog-screen injectors shown, has a provider for the favorites
   * list adapter, and that provider is used for mCatalogFavoritesAdapter alone.
   */
  private final Provider<CatalogFavoritesAdapter> mCatalogFavoritesAdapterProvider;

  /**
   * Values are kept without checks; a null provider shows up as a NullPointerException only when
   * injectMembers reaches its get() call.
   */
  public FavoritesFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<CatalogFavoritesAdapter> mCatalogFavoritesAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
    this.mCatalogFavoritesAdapterProvider = mCatalogFavoritesAdapterProvider;
  }

  /**
   * Forwards its eight arguments unchanged to the constructor, so the order of the parameters must
   * match the constructor's.
   */
  public static MembersInjector<FavoritesFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<CatalogFavoritesAdapter> mCatalogFavoritesAdapterProvider) {
    return new FavoritesFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider, mCatalogFavoritesAdapterProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The shared fields come first through the base helpers, and the fragment's own fields follow
    // in constructor order.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    // rxApiServiceProvider.get() runs a second time here, so mRxApiService and the API service
    // field set by the shared helper refer to the same object only if the provider gives back one
    // shared instance.
    injectMRxApiService(instance, rxApiServiceProvider.get());
    // The adapter is fetched on every injection; injecting the fragment twice replaces the earlier
    // adapter reference with whatever the provider returns at that point.
    injectMCatalogFavoritesAdapter(instance, mCatalogFavoritesAdapterProvider.get());
  }

  /**
   * Direct field writes like this one need each target field on FavoritesFragment to be visible to
   * this package; the four setters can also be called on their own, for example to put test values
   * in place.
   */
  public static void injectMCatalogPref(FavoritesFragment instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(FavoritesFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  public static void injectMRxApiService(FavoritesFragment instance, RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }

  public static void injectMCatalogFavoritesAdapter(FavoritesFragment instance,
      CatalogFavoritesAdapter mCatalogFavoritesAdapter) {
    instance.mCatalogFavoritesAdapter = mCatalogFavoritesAdapter;
  }
}
