/*
 * Fills the injectable fields of an ItemDescriptionBodyFragment from seven stored providers.
 * Construction only records the providers, and injectMembers resolves them. It sets the five
 * shared fields through PerformanceFragment_MembersInjector, then three fields of its own: the
 * Catalog and CatalogGroup preferences and an RxApiService. The API service provider is therefore
 * read twice in each injection. No state is kept beyond the providers, so the injector can be
 * shared between fragments.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDescriptionBodyFragment_MembersInjector implements MembersInjector<ItemDescriptionBodyFragment> {
  /**
   * Used twice in each injectMembers call: once for the inherited API service field and once for
   * this fragment's mRxApiService.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * No provider is checked here; a null one fails with a NullPointerException at its get() call
   * inside injectMembers.
   */
  public ItemDescriptionBodyFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
  }

  /**
   * Forwards to the constructor with the parameters in the same order and returns the injector as
   * the MembersInjector interface.
   */
  public static MembersInjector<ItemDescriptionBodyFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {
    return new ItemDescriptionBodyFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider);
  }

  @Override
  public void injectMembers(ItemDescriptionBodyFragment instance) {
    // Base fields come first, then the two catalog preferences, and the fragment's own API service
    // field comes last.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    // This second get() call can hand back a different RxApiService from the one passed to the
    // shared helper above, unless the provider always returns a single shared instance.
    injectMRxApiService(instance, rxApiServiceProvider.get());
  }

  /**
   * Writes straight into a field of ItemDescriptionBodyFragment, so that field must stay visible
   * to this package.
   */
  public static void injectMCatalogPref(ItemDescriptionBodyFragment instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(ItemDescriptionBodyFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  /**
   * Can be called on its own to replace only mRxApiService; the inherited API service field is
   * left as it was.
   */
  public static void injectMRxApiService(ItemDescriptionBodyFragment instance,
      RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }
}
