/*
 * Sets the dependency fields of a NotificationsFragment from six providers. injectMembers sends
 * the five base-fragment values through PerformanceFragment_MembersInjector, then stores the role
 * preference on the fragment. Unlike the other injectors in this package, the user-info provider
 * here feeds only mCurrentUserInfoPref, so get() is called on each provider exactly once per
 * injection.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Feeds only the base-class field, because this fragment declares no mUserInfoPref of its own.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * The only provider specific to this fragment; its value goes to mRolePref.
   */
  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  /**
   * Stores the providers without calling or null-checking them; a null provider fails with
   * NullPointerException only when injectMembers calls get() on it.
   */
  public NotificationsFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mRolePrefProvider = mRolePrefProvider;
  }

  /**
   * Forwards its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<NotificationsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider) {
    return new NotificationsFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mRolePrefProvider);
  }

  /**
   * Each run pulls current values from all six providers and overwrites the fields, base-class
   * ones before mRolePref; if a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(NotificationsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance,rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance,profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMRolePref(instance, mRolePrefProvider.get());
  }

  /**
   * Assigns the package-visible field directly; null is stored as is, and a null instance throws
   * NullPointerException.
   */
  public static void injectMRolePref(NotificationsFragment instance, ObjectPreference<Role> mRolePref) {
    instance.mRolePref = mRolePref;
  }
}
