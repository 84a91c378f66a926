/*
 * Fills a BankCountryBody's injected fields from eight Dagger providers. The constructor or create
 * stores the providers unresolved, and each injectMembers call takes one value from each. The API
 * and auth services and the profile state, current user and client string preferences are set
 * through PerformanceFragment_MembersInjector's static setters. The three catalog preferences are
 * assigned directly by this class's own setters.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCountryBody_MembersInjector implements MembersInjector<BankCountryBody> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * The three catalog preference providers are the only ones whose values this class writes
   * itself. The other five feed the PerformanceFragment setters.
   */
  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * Keeps the providers without calling get, so building the injector resolves nothing and checks
   * none of them for null.
   */
  public BankCountryBody_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogGroupsResponsePrefProvider = mCatalogGroupsResponsePrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
  }

  /**
   * Static factory that only forwards its eight arguments to the constructor, in the same order.
   */
  public static MembersInjector<BankCountryBody> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {
    return new BankCountryBody_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mCatalogGroupsResponsePrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider);
  }

  /**
   * Each call makes eight fresh get calls. Whether the same preference objects come back for
   * different fragments depends on how each provider is bound, not on this class.
   */
  @Override
  public void injectMembers(BankCountryBody instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The catalog preferences are set after all the base fields, in the same order as their
    // providers appear in the constructor.
    injectMCatalogGroupsResponsePref(instance, mCatalogGroupsResponsePrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
  }

  /**
   * The direct field write needs mCatalogGroupsResponsePref to be reachable from this package. A
   * null preference is stored as null.
   */
  public static void injectMCatalogGroupsResponsePref(BankCountryBody instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupsResponsePref) {
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePref;
  }

  /**
   * Same pattern as the setter above, for the single catalog preference.
   */
  public static void injectMCatalogPref(BankCountryBody instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  /**
   * Last of the three catalog setters. Like the others, it is public and static, so code outside
   * this class can set the field without building an injector.
   */
  public static void injectMCatalogGroupPref(BankCountryBody instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }
}
