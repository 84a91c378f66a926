/*
 * Injects a ClaimCodeDescriptionFragment from seven providers: five for the fields the fragment
 * shares with its base class, one for a ClaimCodeResponse and one for a ClaimCodeRequest.
 * injectMembers resolves each provider exactly once. It routes the shared values through
 * PerformanceFragment_MembersInjector and then assigns the response and request with the static
 * setters below. Unlike the people-search injectors, no provider is queried twice. The
 * current-user-info provider fills only the inherited field.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimCodeDescriptionFragment_MembersInjector implements MembersInjector<ClaimCodeDescriptionFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Used once per injection, for the inherited current-user-info preference only; this fragment
   * gets no separate user-info field.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Source of the response object assigned to the fragment; queried once per injectMembers call.
   */
  private final Provider<ClaimCodeResponse> claimCodeResponseProvider;

  /**
   * Source of the request object; kept separate from the response provider, so the two fields are
   * filled independently.
   */
  private final Provider<ClaimCodeRequest> claimCodeRequestProvider;

  /**
   * Captures all seven providers without calling them; dependency lookup is deferred to
   * injectMembers, and a null provider throws only there.
   */
  public ClaimCodeDescriptionFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ClaimCodeResponse> claimCodeResponseProvider, Provider<ClaimCodeRequest> claimCodeRequestProvider) {  
      this.rxApiServiceProvider = rxApiServiceProvider;
      this.profileStatePrefProvider = profileStatePrefProvider;
      this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
      this.rxAuthServiceProvider = rxAuthServiceProvider;
      this.mClientStringPrefProvider = mClientStringPrefProvider;
      this.claimCodeResponseProvider = claimCodeResponseProvider;
      this.claimCodeRequestProvider = claimCodeRequestProvider;
  }

  public static MembersInjector<ClaimCodeDescriptionFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ClaimCodeResponse> claimCodeResponseProvider, Provider<ClaimCodeRequest> claimCodeRequestProvider) {  
      return new ClaimCodeDescriptionFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, claimCodeResponseProvider, claimCodeRequestProvider);
  }

  /**
   * Seven get() calls, one per provider, in the order shown: base-class fields first, then the
   * response, then the request. Calling it again overwrites all seven fields with new provider
   * results.
   */
  @Override
  public void injectMembers(ClaimCodeDescriptionFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // Response is set before the request; neither setter reads the other field, so the order
    // carries no dependency between them.
    injectClaimCodeResponse(instance, claimCodeResponseProvider.get());
    injectClaimCodeRequest(instance, claimCodeRequestProvider.get());
  }

  /**
   * Direct field write on the fragment, so claimCodeResponse must be accessible from this package;
   * whatever the provider returned, including null, is stored.
   */
  public static void injectClaimCodeResponse(ClaimCodeDescriptionFragment instance,
      ClaimCodeResponse claimCodeResponse) {
    instance.claimCodeResponse = claimCodeResponse;
  }

  /**
   * Public static setter for the request field alone, usable without an injector instance.
   */
  public static void injectClaimCodeRequest(ClaimCodeDescriptionFragment instance,
      ClaimCodeRequest claimCodeRequest) {
    instance.claimCodeRequest = claimCodeRequest;
  }
}
