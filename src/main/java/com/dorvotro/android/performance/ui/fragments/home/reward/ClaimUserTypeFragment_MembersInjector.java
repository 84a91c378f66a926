/*
 * Fills the dependency fields of a ClaimUserTypeFragment from six javax.inject providers, acting
 * as its Dagger MembersInjector. Building the injector only stores the providers, and nothing is
 * fetched until injectMembers runs. Each call first sets the five fields of the performance
 * fragment base through PerformanceFragment_MembersInjector, then the fragment's own adapter and
 * user-info preference.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimUserTypeFragment_MembersInjector implements MembersInjector<ClaimUserTypeFragment> {
  /**
   * The providers are kept rather than their values, so every injectMembers call asks them again
   * and gets whatever object each provider hands out at that moment.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  private final Provider<OptionsAdapter> optionsAdapterProvider;

  public ClaimUserTypeFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<OptionsAdapter> optionsAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.optionsAdapterProvider = optionsAdapterProvider;
  }

  /**
   * Static factory that yields the same injector the constructor builds. No provider is checked
   * for null here, so a null one fails only once injectMembers calls get on it.
   */
  public static MembersInjector<ClaimUserTypeFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<OptionsAdapter> optionsAdapterProvider) {
    return new ClaimUserTypeFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, clientStringPrefProvider, optionsAdapterProvider);
  }

  @Override
  public void injectMembers(ClaimUserTypeFragment instance) {
    // Base-class fields are assigned before the fragment's own. If any get throws, the fields
    // already written keep their values and the later ones stay unset.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    injectMOptionsAdapter(instance, optionsAdapterProvider.get());
    // userInfoPrefProvider.get is called a second time here. mUserInfoPref and the base's
    // current-user preference are therefore one object only if that provider returns the same
    // instance on both calls.
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment must keep it visible to this package for this to
   * compile.
   */
  public static void injectMOptionsAdapter(ClaimUserTypeFragment instance,
      OptionsAdapter mOptionsAdapter) {
    instance.mOptionsAdapter = mOptionsAdapter;
  }

  public static void injectMUserInfoPref(ClaimUserTypeFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
