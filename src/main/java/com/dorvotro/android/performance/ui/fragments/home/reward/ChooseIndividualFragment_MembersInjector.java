/*
 * Supplies a ChooseIndividualFragment with its dependencies from six stored providers. Five values
 * go through PerformanceFragment_MembersInjector to the fields the fragment inherits. The
 * remaining two fields, its ChoosePeoplesAdapter and its own user-info preference, are set by this
 * class's static setters. Because one provider backs both the inherited current-user-info field
 * and mUserInfoPref, each injection calls that provider twice.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseIndividualFragment_MembersInjector implements MembersInjector<ChooseIndividualFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Shared by the inherited current-user-info field and the fragment's mUserInfoPref; its get()
   * runs once per field.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Provides the ChoosePeoplesAdapter; each injectMembers call takes a value from it afresh.
   */
  private final Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider;

  /**
   * Holds the providers for later; none are called here, so a missing or null provider surfaces
   * only when injectMembers reaches it.
   */
  public ChooseIndividualFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {  
      this.rxApiServiceProvider = rxApiServiceProvider;
      this.profileStatePrefProvider = profileStatePrefProvider;
      this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
      this.rxAuthServiceProvider = rxAuthServiceProvider;
      this.mClientStringPrefProvider = mClientStringPrefProvider;
      this.mChoosePeoplesAdapterProvider = mChoosePeoplesAdapterProvider;
  }

  /**
   * Factory equivalent to the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<ChooseIndividualFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ChoosePeoplesAdapter> mChoosePeoplesAdapterProvider) {  
      return new ChooseIndividualFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mChoosePeoplesAdapterProvider);
  }

  /**
   * Fills inherited fields first, then the adapter, then mUserInfoPref. A second call on the same
   * fragment re-queries every provider and overwrites what was set.
   */
  @Override
  public void injectMembers(ChooseIndividualFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMChoosePeoplesAdapter(instance, mChoosePeoplesAdapterProvider.get());
    // Second get() on the shared user-info provider; mUserInfoPref matches the inherited field's
    // object only when that provider yields the same instance per call.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
  }

  /**
   * Stores the adapter straight into the fragment's field, so that field must be non-private and
   * accessible from this package.
   */
  public static void injectMChoosePeoplesAdapter(ChooseIndividualFragment instance,
      ChoosePeoplesAdapter mChoosePeoplesAdapter) {
    instance.mChoosePeoplesAdapter = mChoosePeoplesAdapter;
  }

  /**
   * Lets other code assign just the user-info preference without creating an injector.
   */
  public static void injectMUserInfoPref(ChooseIndividualFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
