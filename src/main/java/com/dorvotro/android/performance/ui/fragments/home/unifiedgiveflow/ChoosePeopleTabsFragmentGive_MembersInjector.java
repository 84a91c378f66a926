/*
 * Injects a ChoosePeopleTabsFragmentGive from seven providers, using the same layering as the
 * choose-people fragment but with no adapter. Five values go into PerformanceFragment fields and
 * two into BaseNominationFragment fields, each through that class's static helper. The only field
 * this class sets itself is mUserInfoPref, and it is written last. Providers are stored instead of
 * values, so each injectMembers call resolves its dependencies again.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePeopleTabsFragmentGive_MembersInjector implements MembersInjector<ChoosePeopleTabsFragmentGive> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Used twice per injection: once for the inherited mCurrentUserInfoPref and once for this
   * fragment's mUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so building the
   * injector never calls get().
   */
  public ChoosePeopleTabsFragmentGive_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
  }

  /**
   * Static factory equivalent to calling the constructor, returning the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<ChoosePeopleTabsFragmentGive> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider) {
    return new ChoosePeopleTabsFragmentGive_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider);
  }

  @Override
  public void injectMembers(ChoosePeopleTabsFragmentGive instance) {
    // Base-class fields come first, so by the time the subclass field is written, everything
    // PerformanceFragment and BaseNominationFragment receive is already in place.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The nomination state preference and SharedData belong to the intermediate base class, so
    // they are set between the top-level fields and this class's own field.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Set after all inherited fields, keeping the supertype-first order. It is a separate get()
    // call from the one made for mCurrentUserInfoPref.
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package. Passing a null instance
   * throws NullPointerException.
   */
  public static void injectMUserInfoPref(ChoosePeopleTabsFragmentGive instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
