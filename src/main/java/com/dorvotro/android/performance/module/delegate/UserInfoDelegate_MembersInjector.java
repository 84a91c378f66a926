/*
 * Sets the userInfoPrefLazy field of a UserInfoDelegate to an ObjectPreference<UserInfo> obtained
 * from a Provider. Each injectMembers call reads the provider anew and passes the value to the
 * static injectUserInfoPrefLazy, which assigns the field.
 */
package com.dorvotro.android.performance.module.delegate;

import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoDelegate_MembersInjector implements MembersInjector<UserInfoDelegate> {
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefLazyProvider;

  public UserInfoDelegate_MembersInjector(
      Provider<ObjectPreference<UserInfo>> userInfoPrefLazyProvider) {
    this.userInfoPrefLazyProvider = userInfoPrefLazyProvider;
  }

  public static MembersInjector<UserInfoDelegate> create(
      Provider<ObjectPreference<UserInfo>> userInfoPrefLazyProvider) {
    return new UserInfoDelegate_MembersInjector(userInfoPrefLazyProvider);
  }

  @Override
  public void injectMembers(UserInfoDelegate instance) {
    // The provider is read at injection time, one get() per call.
    injectUserInfoPrefLazy(instance, userInfoPrefLazyProvider.get());
  }

  public static void injectUserInfoPrefLazy(UserInfoDelegate instance,
      ObjectPreference<UserInfo> userInfoPrefLazy) {
    // This is a direct assignment with no null check, and it replaces any previous preference.
    instance.userInfoPrefLazy = userInfoPrefLazy;
  }
}
