/*
 * Populates a ClaimCodeFragment from six providers. Five of them cover the fields the fragment
 * inherits and are set through PerformanceFragment_MembersInjector. The sixth supplies the
 * fragment's ClaimCodeRequest, assigned last by the static setter here. Each provider's get() is
 * called exactly once per injectMembers call.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimCodeFragment_MembersInjector implements MembersInjector<ClaimCodeFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Feeds only the inherited current-user-info preference; get() is called on it once per
   * injection.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * The one provider specific to this fragment; its value becomes claimCodeRequest.
   */
  private final Provider<ClaimCodeRequest> claimCodeRequestProvider;

  /**
   * Stores providers only, so no dependency is created at construction and errors from a provider
   * appear when injectMembers calls it.
   */
  public ClaimCodeFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ClaimCodeRequest> claimCodeRequestProvider) {  
      this.rxApiServiceProvider = rxApiServiceProvider;
      this.profileStatePrefProvider = profileStatePrefProvider;
      this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
      this.rxAuthServiceProvider = rxAuthServiceProvider;
      this.mClientStringPrefProvider = mClientStringPrefProvider;
      this.claimCodeRequestProvider = claimCodeRequestProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<ClaimCodeFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ClaimCodeRequest> claimCodeRequestProvider) {  
      return new ClaimCodeFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, claimCodeRequestProvider);
  }

  /**
   * Sets the five inherited fields before claimCodeRequest. Repeating the call re-reads every
   * provider and replaces the fields.
   */
  @Override
  public void injectMembers(ClaimCodeFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectClaimCodeRequest(instance, claimCodeRequestProvider.get());
  }

  /**
   * Assigns the request straight into the fragment, which requires a non-private field; it can be
   * called on its own to set just this field.
   */
  public static void injectClaimCodeRequest(ClaimCodeFragment instance,
      ClaimCodeRequest claimCodeRequest) {
    instance.claimCodeRequest = claimCodeRequest;
  }
}
