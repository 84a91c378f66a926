/*
 * Fills the injectable fields of a NextApproverFragment in three layers. injectMembers hands five
 * values to the PerformanceFragment_MembersInjector setters, then two to the
 * BaseNominationFragment_MembersInjector setters for the nomination State preference and
 * SharedData. Last, it sets the fragment's own ChoosePeoplesAdapter and UserInfo preference
 * fields. Eight providers are held, and the UserInfo preference provider is read twice, so nine
 * values are fetched per call.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.details;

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

public final class NextApproverFragment_MembersInjector implements MembersInjector<NextApproverFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * These two providers serve the nomination layer and are passed only to
   * BaseNominationFragment_MembersInjector, never to a setter in this class.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Feeds mChoosePeoplesAdapter. Each injectMembers call takes a value from it again, so injecting
   * the same fragment twice replaces the adapter with whatever the provider returns at that
   * moment.
   */
  private final Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider;

  public NextApproverFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mChoosePeoplesAdapterProvider = mChoosePeoplesAdapterProvider;
  }

  /**
   * Takes the eight providers in the same order as the constructor and returns them wrapped as a
   * MembersInjector.
   */
  public static MembersInjector<NextApproverFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    return new NextApproverFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        nominationStatePrefProvider,
        sharedDataProvider,
        mChoosePeoplesAdapterProvider);
  }

  @Override
  public void injectMembers(NextApproverFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, mClientStringPrefProvider.get());
    // The nomination fields are set after the five base fields and before the fragment's own two.
    // SharedData is taken from its provider at this moment, so the fragment receives whatever
    // object the binding supplies at injection time.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, sharedDataProvider.get());
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    // This is the second read of mCurrentUserInfoPrefProvider. An unscoped binding gives
    // mUserInfoPref a different ObjectPreference object from the mCurrentUserInfoPref set above,
    // while a scoped binding gives the same one.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null argument is stored as given. Because it is
   * public and static, it can be called without an injector instance.
   */
  public static void injectMChoosePeoplesAdapter(NextApproverFragment instance,
      ChoosePeoplesAdapter mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  public static void injectMUserInfoPref(NextApproverFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
