/*
 * Sets every injectable dependency of a ChoosePeopleFragmentGive from eight providers held as
 * fields. injectMembers works down the class hierarchy. First come the PerformanceFragment fields,
 * then the nomination state preference and SharedData, each set through the static helper of the
 * class that owns it. Last come the two fields this fragment declares, the choose-people adapter
 * and mUserInfoPref. Values are fetched when injection runs, not when the injector is built, so
 * the same injector can be reused across fragment instances. The static inject methods are public
 * and can also set a single field on their own.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.ChoosePeoplesAdapterGive;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoosePeopleFragmentGive_MembersInjector implements MembersInjector<ChoosePeopleFragmentGive> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Read twice per injection: once for the inherited mCurrentUserInfoPref and once for this
   * class's mUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * The value from this provider is handed to BaseNominationFragment_MembersInjector rather than
   * assigned by this class.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Supplies the adapter written into the fragment's own mChoosePeoplesAdapter field, the only
   * dependency here that is not shared with the other screens' base classes.
   */
  private final Provider<ChoosePeoplesAdapterGive> mChoosePeoplesAdapterProvider;

  public ChoosePeopleFragmentGive_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapterGive> mChoosePeoplesAdapterProvider) {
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
   * Static factory mirroring the constructor. All eight parameters have distinct types, so a
   * swapped argument fails to compile instead of wiring the wrong object.
   */
  public static MembersInjector<ChoosePeopleFragmentGive> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapterGive> mChoosePeoplesAdapterProvider) {
    return new ChoosePeopleFragmentGive_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mChoosePeoplesAdapterProvider);
  }

  @Override
  public void injectMembers(ChoosePeopleFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The nomination pair is set after every PerformanceFragment field and before this class's own
    // fields, which keeps the supertype-before-subtype order.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    // Second get() on the user-info provider. Whether this is the same preference object the base
    // field received depends on how that provider is scoped.
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
  }

  /**
   * Plain assignment, which requires the field to be reachable from this package. A null adapter
   * is stored as null, and a null instance throws NullPointerException.
   */
  public static void injectMChoosePeoplesAdapter(ChoosePeopleFragmentGive instance,
      ChoosePeoplesAdapterGive mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  /**
   * Same direct write as the adapter setter, for the fragment's own user-info preference field.
   */
  public static void injectMUserInfoPref(ChoosePeopleFragmentGive instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
