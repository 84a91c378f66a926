/*
 * Fills a SocialWallFragment's dependencies from five providers held since construction.
 * injectMembers first sets the base performance-fragment fields, covering the API and auth
 * services plus the profile-state, user-info and client-string preferences, through
 * PerformanceFragment_MembersInjector. It then writes the fragment's own API service field. The
 * API service provider is therefore asked twice per injection.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialWallFragment_MembersInjector implements MembersInjector<SocialWallFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  /**
   * Keeps the providers without invoking them, so every later injectMembers call fetches fresh
   * values.
   */
  public SocialWallFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
  }

  /**
   * Same result as the constructor. Injectors with the same five provider types here and in
   * SocialWallDetailsFragment differ only in which own fields they set afterwards.
   */
  public static MembersInjector<SocialWallFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    return new SocialWallFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, clientStringPrefProvider);
  }

  @Override
  public void injectMembers(SocialWallFragment instance) {
    // Order matters only for partial failure: a throwing get stops the sequence with earlier
    // fields already assigned.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    // The second rxApiServiceProvider.get fills mRxApiService. It equals the base field's service
    // only when the provider returns a shared instance.
    injectMRxApiService(instance, rxApiServiceProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package.
   */
  public static void injectMRxApiService(SocialWallFragment instance, RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }
}
