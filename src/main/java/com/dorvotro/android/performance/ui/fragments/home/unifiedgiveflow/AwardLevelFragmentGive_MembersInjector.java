/*
 * Fills the dependency fields of an AwardLevelFragmentGive through Dagger's MembersInjector
 * contract. The injector keeps five javax.inject providers rather than the values themselves, so
 * one injector can serve many fragment instances, and each injectMembers call pulls fresh results
 * from get(). Four of the values go into fields of the PerformanceFragment base class through that
 * class's static helpers. The fragment's own mUserInfoPref is written last, matching the rule that
 * supertype fields are injected before subtype fields.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AwardLevelFragmentGive_MembersInjector implements MembersInjector<AwardLevelFragmentGive> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * This one provider feeds two fields: the base class's mCurrentUserInfoPref and this fragment's
   * own mUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  public AwardLevelFragmentGive_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor and hands
   * the injector back typed as the MembersInjector interface.
   */
  public static MembersInjector<AwardLevelFragmentGive> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new AwardLevelFragmentGive_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider);
  }

  @Override
  public void injectMembers(AwardLevelFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    // get() on the user-info provider is called here and called again at the end. The base field
    // and the subclass field therefore hold the same object only when the provider returns the
    // same instance on both calls.
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
  }

  /**
   * Writes the field directly, so mUserInfoPref must be visible from this package. A null instance
   * throws NullPointerException, while a null preference is simply stored.
   */
  public static void injectMUserInfoPref(AwardLevelFragmentGive instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
