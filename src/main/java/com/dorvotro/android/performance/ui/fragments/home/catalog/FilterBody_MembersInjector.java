/*
 * Fills the injectable fields of a FilterBody from seven stored providers. The constructor or
 * create records the providers, and injectMembers later asks each one for a value once. The five
 * shared fields are set through PerformanceFragment_MembersInjector, and two preference fields of
 * FilterBody are set by this class's setters. Unlike the sibling injectors, this one takes the
 * CatalogGroup preference before the Catalog preference in its parameters, its fields and its
 * injection order.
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

public final class FilterBody_MembersInjector implements MembersInjector<FilterBody> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * The CatalogGroup and Catalog providers are declared in the reverse of the order the other
   * catalog-screen injectors use, and create and the constructor follow the same reversed order.
   */
  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  /**
   * Providers are stored without validation; nothing is resolved until injectMembers runs.
   */
  public FilterBody_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
  }

  /**
   * Returns a new injector built from the same arguments, in the same order as the constructor.
   */
  public static MembersInjector<FilterBody> create(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider) {
    return new FilterBody_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mCatalogGroupPrefProvider, mCatalogPrefProvider);
  }

  @Override
  public void injectMembers(FilterBody instance) {
    // Shared fields are set first; the CatalogGroup preference is then fetched and assigned before
    // the Catalog preference, one get() call each.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
  }

  /**
   * A plain assignment into a FilterBody field that must be reachable from this package; null is
   * stored unchanged.
   */
  public static void injectMCatalogGroupPref(FilterBody instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  /**
   * Sets mCatalogPref on its own; injectMembers calls it after the group preference has been set.
   */
  public static void injectMCatalogPref(FilterBody instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }
}
