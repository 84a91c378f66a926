/*
 * Fills the dependency fields of a ChoosePresentersFragment by implementing Dagger's
 * MembersInjector. The constructor or the static create method keeps eight providers, and each
 * injectMembers call asks every provider for a value and writes it into the fragment. Inherited
 * fields are set first, through PerformanceFragment_MembersInjector and then
 * BaseNominationFragment_MembersInjector. The two fields this fragment declares itself are set
 * last, through the static helpers below. The user-info provider feeds two fields, one inherited
 * and one local.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state except the providers, so one injector can fill any number of fragment instances
 * and asks the providers again on every call.
 */
public final class ChoosePresentersFragment_MembersInjector implements MembersInjector<ChoosePresentersFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Read twice by injectMembers: once for the inherited mCurrentUserInfoPref and once for this
   * fragment's own mUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider;

  /**
   * Stores the providers as given, without null checks; a null provider shows up only as a
   * NullPointerException when injectMembers calls its get.
   */
  public ChoosePresentersFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mChoosePeoplesAdapterProvider = mChoosePeoplesAdapterProvider;
  }

  /**
   * Does the same as the constructor, with the same parameter order, so callers that pass
   * providers by position must keep that order.
   */
  public static MembersInjector<ChoosePresentersFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    return new ChoosePresentersFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mChoosePeoplesAdapterProvider);
  }

  @Override
  public void injectMembers(ChoosePresentersFragment instance) {
    // The order runs from the top of the class hierarchy down: five PerformanceFragment fields,
    // then two BaseNominationFragment fields, then this class's own two.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    // This is a second, separate get on the provider already used for injectMCurrentUserInfoPref,
    // so the two fields point to one object only if that provider returns the same instance on
    // each call.
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
  }

  /**
   * Public and static, so it can be called without an injector object, in the same way this class
   * calls the base-class helpers; it assigns the field directly, so mChoosePeoplesAdapter must not
   * be private.
   */
  public static void injectMChoosePeoplesAdapter(
      ChoosePresentersFragment instance, ChoosePeoplesAdapter mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  /**
   * Plain assignment with no null check; whatever the provider returned, null included, is stored
   * as it is.
   */
  public static void injectMUserInfoPref(ChoosePresentersFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
