/*
 * Fills the dependency fields of a ChooseApproverFragment from eight Dagger providers. The
 * constructor or the static create factory only stores the providers. Each call to injectMembers
 * then asks every provider for a value and passes it to a field setter. Setters for inherited
 * fields live in PerformanceFragment_MembersInjector and BaseNominationFragment_MembersInjector,
 * so those fields are written before the fragment's own adapter and user-info preference. One
 * UserInfo preference provider feeds two fields.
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

public final class ChooseApproverFragment_MembersInjector implements MembersInjector<ChooseApproverFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Read twice per injection, once for the inherited current-user field and once for this
   * fragment's mUserInfoPref. Whether both fields get the same object depends on how this provider
   * is scoped.
   */
  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails with a NullPointerException once injectMembers reaches it.
   */
  public ChooseApproverFragment_MembersInjector(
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
   * Forwards its arguments, in the same order, to the constructor and returns the injector as the
   * Dagger interface type.
   */
  public static MembersInjector<ChooseApproverFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {
    return new ChooseApproverFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mChoosePeoplesAdapterProvider);
  }

  /**
   * Calls get() on a provider each time it runs, so injecting the same fragment twice can write
   * different objects into its fields if a provider is unscoped.
   */
  @Override
  public void injectMembers(ChooseApproverFragment instance) {
    // Inherited fields come first: the PerformanceFragment ones, then the BaseNominationFragment
    // ones. The fields inherited here are all set before the fragment's own fields are written.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Fields declared on ChooseApproverFragment itself. The second read of mUserInfoPrefProvider
    // happens here, after the one on the current-user line above.
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
  }

  /**
   * Assigns the field directly, which only compiles while mChoosePeoplesAdapter is visible from
   * this package. The value is stored as given, null included.
   */
  public static void injectMChoosePeoplesAdapter(ChooseApproverFragment instance,
      ChoosePeoplesAdapter mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  /**
   * Same direct write for the user-info preference. It does not touch the inherited current-user
   * field that the same provider also feeds.
   */
  public static void injectMUserInfoPref(ChooseApproverFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
