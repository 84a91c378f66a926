/*
 * Fills the dependency fields of a PeopleSearchDetailsFragment from six providers kept since
 * construction. injectMembers takes one value from each provider. It passes the five values the
 * fragment shares with its base class to PerformanceFragment_MembersInjector's static setters. It
 * then sets the fragment's own user-info and API-endpoint preferences through the two static
 * methods at the bottom. One provider feeds both the base current-user-info field and the
 * fragment's own user-info field, so it is queried twice per injection.
 */
package com.dorvotro.android.performance.ui.fragments.home.peoplesearch;

import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleSearchDetailsFragment_MembersInjector implements MembersInjector<PeopleSearchDetailsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Serves two fields: the base class's current-user-info preference and this fragment's
   * mUserInfoPref. get() is called separately for each.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
   * runs. A null provider is not rejected here; it fails with a NullPointerException only when
   * injection calls get() on it.
   */
  public PeopleSearchDetailsFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider) {  
      this.rxApiServiceProvider = rxApiServiceProvider;
      this.profileStatePrefProvider = profileStatePrefProvider;
      this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
      this.rxAuthServiceProvider = rxAuthServiceProvider;
      this.mClientStringPrefProvider = mClientStringPrefProvider;
      this.mApiEndpointPrefProvider = mApiEndpointPrefProvider;
  }

  /**
   * Static factory that does the same as the constructor, for callers that want a MembersInjector
   * without naming this class.
   */
  public static MembersInjector<PeopleSearchDetailsFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider) {  
      return new PeopleSearchDetailsFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mApiEndpointPrefProvider);
  }

  /**
   * Every call asks each provider again, so injecting the same fragment twice overwrites its
   * fields with whatever the providers return at that moment. Base-class fields are filled before
   * the fragment's own two.
   */
  @Override
  public void injectMembers(PeopleSearchDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // Second get() on the shared provider. mUserInfoPref and the base field hold the same object
    // only if that provider returns one instance on every call.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    injectMApiEndpointPref(instance, mApiEndpointPrefProvider.get());
  }

  /**
   * Assigns the field directly, so mUserInfoPref cannot be private in the fragment. Being public
   * and static, it lets code set this one field without building an injector, the way this class
   * uses the base-class setters.
   */
  public static void injectMUserInfoPref(PeopleSearchDetailsFragment instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  /**
   * Same direct assignment as above, for the endpoint preference; this provider is used nowhere
   * else in the class.
   */
  public static void injectMApiEndpointPref(PeopleSearchDetailsFragment instance, EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }
}
