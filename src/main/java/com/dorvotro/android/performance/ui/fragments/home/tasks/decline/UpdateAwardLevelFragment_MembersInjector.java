/*
 * Fills the injectable fields of an UpdateAwardLevelFragment through Dagger's MembersInjector
 * contract. Five Providers are captured once, either by the constructor or through create. Each
 * injectMembers call takes a value from every provider and passes it to the static setters of
 * PerformanceFragment_MembersInjector. This class assigns no field of its own.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.decline;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAwardLevelFragment_MembersInjector implements MembersInjector<UpdateAwardLevelFragment> {
  /**
   * Each provider is kept instead of its value, so every injectMembers call asks the provider
   * again. Whether that yields a shared object or a fresh one depends on how the provider is
   * bound.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  public UpdateAwardLevelFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  /**
   * Static factory that passes the five providers in constructor order and returns only the
   * MembersInjector interface type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<UpdateAwardLevelFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new UpdateAwardLevelFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider);
  }

  /**
   * Runs the five setters in a fixed order, fetching each value right before it is set. The
   * fragment instance must already exist, since only its fields are written and no constructor
   * runs here.
   */
  @Override
  public void injectMembers(UpdateAwardLevelFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, mClientStringPrefProvider.get());
  }
}
