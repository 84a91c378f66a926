/*
 * Fills the dependency fields of an AddShippingAddressBody for Dagger. The constructor keeps seven
 * providers, and injectMembers reads each one once. Five values go through
 * PerformanceFragment_MembersInjector's static helpers. The catalog and catalog-group preferences
 * are then assigned by this class's own static setters.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress;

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

public final class AddShippingAddressBody_MembersInjector implements MembersInjector<AddShippingAddressBody> {
  /**
   * Providers are held, not resolved values, so every injectMembers call asks them anew.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * The parameter order matches the field declarations. The Catalog and CatalogGroup preference
   * providers have distinct generic types, so swapping those two arguments fails to compile.
   */
  public AddShippingAddressBody_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {  
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
  }

  /**
   * Static factory that passes every argument straight to the constructor and returns a fresh
   * injector each time.
   */
  public static MembersInjector<AddShippingAddressBody> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {  
      return new AddShippingAddressBody_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider);
  }

  /**
   * The five fields handled by PerformanceFragment_MembersInjector are set before the two catalog
   * preferences. An exception from any provider's get() stops the sequence, leaving later fields
   * unset.
   */
  @Override
  public void injectMembers(AddShippingAddressBody instance) {  
        PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
        PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
        PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
        PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
        PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
      injectMCatalogPref(instance, mCatalogPrefProvider.get());
      injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());  
  }

  /**
   * Assigns directly, so mCatalogPref cannot be private in AddShippingAddressBody, and a null
   * instance throws NullPointerException.
   */
  public static void injectMCatalogPref(AddShippingAddressBody instance, ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  /**
   * Separate static setter so the catalog-group preference can be written without building an
   * injector.
   */
  public static void injectMCatalogGroupPref(AddShippingAddressBody instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }
}
