/*
 * Fills the dependency fields of a ChooseCCListFragment from eight Dagger providers. The providers
 * are stored at construction, either directly or through create, and nothing is read from them
 * until injectMembers runs. That method takes one value per field and hands it to a setter.
 * Inherited fields are set through the PerformanceFragment and BaseNominationFragment injectors
 * before this fragment's adapter and user-info preference. The UserInfo preference provider is
 * read twice, once for an inherited field and once for a field of this class.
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

public final class ChooseCCListFragment_MembersInjector implements MembersInjector<ChooseCCListFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Serves two fields: the inherited current-user preference and this fragment's mUserInfoPref.
   * Each gets its own get() call, so the two can hold different objects if the provider is
   * unscoped.
   */
  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider;

  /**
   * Keeps the providers as given. A null provider is not caught here and only surfaces as a
   * NullPointerException during injectMembers.
   */
  public ChooseCCListFragment_MembersInjector(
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
   * Static factory that passes every argument through to the constructor unchanged and in the same
   * order.
   */
  public static MembersInjector<ChooseCCListFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    return new ChooseCCListFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mChoosePeoplesAdapterProvider);
  }

  /**
   * Each run pulls fresh values, so injecting one fragment again may replace its dependencies with
   * new instances, depending on provider scope.
   */
  @Override
  public void injectMembers(ChooseCCListFragment instance) {
    // Order runs from the top of the class chain down: PerformanceFragment fields, then
    // BaseNominationFragment fields, then the ones declared on ChooseCCListFragment.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // The class's own fields come last. This includes the second read of the shared UserInfo
    // preference provider.
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
  }

  /**
   * Writes the adapter field directly, so the field must stay non-private for this to compile. A
   * null value is stored without complaint.
   */
  public static void injectMChoosePeoplesAdapter(ChooseCCListFragment instance,
      ChoosePeoplesAdapter mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  /**
   * Sets only this class's user-info field, separately from the inherited current-user field
   * filled earlier in injectMembers.
   */
  public static void injectMUserInfoPref(ChooseCCListFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
