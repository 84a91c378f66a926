/*
 * Sets the dependency fields of a PendingAwardDetailsFragment from five providers. injectMembers
 * routes the five base-fragment values through PerformanceFragment_MembersInjector and then sets
 * mUserInfoPref, which is declared on this fragment. The user-info provider serves both user-info
 * fields and is asked once for each, so whether both hold one object depends on that provider's
 * scope.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingAwardDetailsFragment_MembersInjector implements MembersInjector<PendingAwardDetailsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Shared by mCurrentUserInfoPref and mUserInfoPref, with a separate get() call in injectMembers
   * for each.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Keeps the providers as given, with no null check; a null provider fails only when
   * injectMembers calls get() on it.
   */
  public PendingAwardDetailsFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  /**
   * Forwards its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<PendingAwardDetailsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new PendingAwardDetailsFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider);
  }

  /**
   * Each call asks every provider again and overwrites the fields, base-class ones first; a
   * throwing provider leaves the fields after it unset.
   */
  @Override
  public void injectMembers(PendingAwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance,rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance,profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance,rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // Second get() on the shared provider, made only after all base-class fields are set.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
  }

  /**
   * Writes the package-visible field directly; null is stored as is, and a null instance throws
   * NullPointerException.
   */
  public static void injectMUserInfoPref(PendingAwardDetailsFragment instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
