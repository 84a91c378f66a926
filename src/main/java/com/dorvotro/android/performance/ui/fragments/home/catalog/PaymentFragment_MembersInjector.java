/*
 * Fills the injectable fields of a PaymentFragment from seven stored providers, in two steps.
 * First create or the constructor records the providers. Then each injectMembers call asks every
 * provider for one value. The five shared fields go through the static helpers of
 * PerformanceFragment_MembersInjector, then this fragment's own Catalog and CatalogGroup
 * preference fields are set through this class's setters. The injector holds nothing per fragment,
 * so repeated injections overwrite the earlier values.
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

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  /**
   * None of the seven providers is resolved when it is stored; each get() happens during
   * injectMembers, so the objects handed out reflect the providers' state at injection time.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  /**
   * Stores the arguments as given; a null provider goes unnoticed until injectMembers calls get()
   * on it and throws a NullPointerException.
   */
  public PaymentFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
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
   * Only wraps the constructor, passing the arguments through in the same order.
   */
  public static MembersInjector<PaymentFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider) {
    return new PaymentFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mCatalogPrefProvider, mCatalogGroupPrefProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // The five calls into PerformanceFragment_MembersInjector come before the two PaymentFragment
    // fields, and each provider is read exactly once for each fragment injected.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
  }

  /**
   * Writes mCatalogPref directly, so the field on PaymentFragment must stay reachable from this
   * package; a null argument clears the field.
   */
  public static void injectMCatalogPref(PaymentFragment instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  /**
   * The same direct assignment for the CatalogGroup preference; it is also callable by itself to
   * replace just this field.
   */
  public static void injectMCatalogGroupPref(PaymentFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }
}
