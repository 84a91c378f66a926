/*
 * Fills the dependency fields of a ChoosePeopleFragment from eight Dagger providers. Creating the
 * injector, through the constructor or create, just keeps the providers. Each injectMembers call
 * reads every provider and passes the result to a setter. Inherited fields are set first through
 * the PerformanceFragment and BaseNominationFragment injectors, then the fragment's own adapter
 * and user-info preference. The same UserInfo preference provider supplies both an inherited field
 * and one of this class.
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

public final class ChoosePeopleFragment_MembersInjector implements MembersInjector<ChoosePeopleFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Read once for the inherited current-user field and again for mUserInfoPref. Whether those two
   * reads return one shared object is decided by the provider's scope.
   */
  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider;

  /**
   * No provider is called or null-checked here. A missing provider shows up only as a
   * NullPointerException when injectMembers uses it.
   */
  public ChoosePeopleFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mUserInfoPrefProvider = mUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mChoosePeoplesAdapterProvider = mChoosePeoplesAdapterProvider;
  }

  /**
   * Builds the injector with the arguments passed straight through, in order, and returns it as
   * the Dagger interface.
   */
  public static MembersInjector<ChoosePeopleFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    return new ChoosePeopleFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mChoosePeoplesAdapterProvider);
  }

  /**
   * Reads every provider again on each call, so repeated injection can hand the fragment new
   * objects wherever a provider is unscoped.
   */
  @Override
  public void injectMembers(ChoosePeopleFragment instance) {
    // Inherited fields first, from PerformanceFragment and then BaseNominationFragment, so they
    // are already in place when the subclass's own fields are assigned.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Fields that belong to ChoosePeopleFragment itself, including the second read of the UserInfo
    // preference provider.
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
  }

  /**
   * Direct field write, which relies on mChoosePeoplesAdapter being visible within this package.
   * Whatever value is passed, null too, is stored as is.
   */
  public static void injectMChoosePeoplesAdapter(ChoosePeopleFragment instance,
      ChoosePeoplesAdapter mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  /**
   * Fills the fragment's own user-info preference. It is distinct from the inherited current-user
   * preference set from the same provider.
   */
  public static void injectMUserInfoPref(ChoosePeopleFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
