/*
 * Fills the dependency fields of a TasksFragment from five stored providers. injectMembers first
 * sets the five fields shared with other fragments through PerformanceFragment_MembersInjector. It
 * then sets the fragment's own mUserInfoPref through the single static setter at the end of the
 * class.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksFragment_MembersInjector implements MembersInjector<TasksFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * This provider is read twice in injectMembers, once for the base-class current-user preference
   * and once for mUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  /**
   * Stores the providers as given, without resolving or null-checking them; problems appear only
   * when injectMembers runs.
   */
  public TasksFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
  }

  public static MembersInjector<TasksFragment> create(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider) {
    return new TasksFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, clientStringPrefProvider);
  }

  /**
   * Base-class fields are filled first, then the fragment's single field of its own. A second
   * get() on userInfoPrefProvider supplies that last field.
   */
  @Override
  public void injectMembers(TasksFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    // Whether this is the same object as the base-class current-user preference depends on the
    // provider's scope, not on this code.
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
  }

  /**
   * Assigns the field directly, so mUserInfoPref must be visible from this package. Passing a null
   * fragment throws a NullPointerException.
   */
  public static void injectMUserInfoPref(TasksFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
