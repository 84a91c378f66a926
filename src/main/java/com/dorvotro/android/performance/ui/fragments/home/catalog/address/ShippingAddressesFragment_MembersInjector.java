/*
 * Fills the dependency fields of a ShippingAddressesFragment for Dagger. The constructor keeps
 * eight providers, and each injectMembers call pulls one value from every provider. Five of those
 * values are passed to the static helpers of PerformanceFragment_MembersInjector. The adapter and
 * the catalog and catalog-group preferences are then assigned through this class's own static
 * setters, which other code can also call to set a single field.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog.address;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.ShippingAddressAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingAddressesFragment_MembersInjector implements MembersInjector<ShippingAddressesFragment> {
  /**
   * The providers themselves are kept rather than their values, so each injection asks them again
   * when injectMembers runs.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  private final Provider<ShippingAddressAdapter> mAdapterProvider;

  /**
   * The parameters put mAdapterProvider before the two catalog providers, while the fields list it
   * last. Assignment is by name, so field order has no effect, but positional callers must follow
   * this parameter order.
   */
  public ShippingAddressesFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ShippingAddressAdapter> mAdapterProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {  
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the constructor's order, and returns
   * a new injector on every call.
   */
  public static MembersInjector<ShippingAddressesFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ShippingAddressAdapter> mAdapterProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider, Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {  
      return new ShippingAddressesFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mAdapterProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider);
  }

  /**
   * The five fields handled by PerformanceFragment_MembersInjector are written first, then the
   * adapter and the two catalog preferences. Each provider's get() is called exactly once per
   * invocation, so injecting two fragments asks every provider twice.
   */
  @Override
  public void injectMembers(ShippingAddressesFragment instance) {  
        PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
        PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
        PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
        PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
        PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
      injectMAdapter(instance, mAdapterProvider.get());
      injectMCatalogPref(instance, mCatalogPrefProvider.get());
      injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());  
  }

  /**
   * Writes the field directly, so mAdapter cannot be private in ShippingAddressesFragment, and a
   * null instance throws NullPointerException.
   */
  public static void injectMAdapter(ShippingAddressesFragment instance, ShippingAddressAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * Same direct assignment for the Catalog preference. It is independent of the other setters and
   * can run in any order.
   */
  public static void injectMCatalogPref(ShippingAddressesFragment instance, ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  /**
   * Direct assignment of the CatalogGroup preference. It is the last step of injectMembers, so
   * nothing else in this class overwrites it later.
   */
  public static void injectMCatalogGroupPref(ShippingAddressesFragment instance, ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }
}
