/*
 * Fills the injectable fields of a GroupAwardDetailsFragment. injectMembers first hands five
 * provider values to the PerformanceFragment_MembersInjector setters. It then writes two fields
 * through this class's own public static setters: a RecipientAdapter and a UserInfo preference.
 * The UserInfo preference provider serves both the base setter and this class's setter, so one
 * provider feeds two fields.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.details;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupAwardDetailsFragment_MembersInjector implements MembersInjector<GroupAwardDetailsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * This is the only provider not shared with the base setters, and it supplies the value stored
   * in mRecipientAdapter.
   */
  private final Provider<RecipientAdapter> mRecipientAdapterProvider;

  public GroupAwardDetailsFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<RecipientAdapter> mRecipientAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mRecipientAdapterProvider = mRecipientAdapterProvider;
  }

  public static MembersInjector<GroupAwardDetailsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<RecipientAdapter> mRecipientAdapterProvider) {
    return new GroupAwardDetailsFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        mRecipientAdapterProvider);
  }

  @Override
  public void injectMembers(GroupAwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, mClientStringPrefProvider.get());
    injectMRecipientAdapter(instance, mRecipientAdapterProvider.get());
    // Calls get on mCurrentUserInfoPrefProvider a second time instead of reusing the value from
    // the base injection. With an unscoped binding, mCurrentUserInfoPref and mUserInfoPref can
    // hold two distinct ObjectPreference objects; with a scoped binding they hold the same one.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
  }

  /**
   * Public and static, so code outside injectMembers can set the adapter directly, for example a
   * test passing a stub. It assigns the field with no null check, so a null argument is stored as
   * given.
   */
  public static void injectMRecipientAdapter(GroupAwardDetailsFragment instance,
      RecipientAdapter mRecipientAdapter) {
    instance.mRecipientAdapter = mRecipientAdapter;
  }

  /**
   * Uses the same direct assignment as the adapter setter. The field it writes must be visible
   * from this package, because it is set without reflection.
   */
  public static void injectMUserInfoPref(GroupAwardDetailsFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
