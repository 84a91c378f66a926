/*
 * Sets two fields on an existing PerformanceFirebaseMessagingService: an RxApiService and an
 * ObjectPreference of UserInfo, each read from its own Provider. Both providers are stored at
 * construction and queried only inside injectMembers, once for each instance injected. The service
 * must therefore be injected before it touches either field.
 */
package com.dorvotro.android.performance.services;

import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceFirebaseMessagingService_MembersInjector implements MembersInjector<PerformanceFirebaseMessagingService> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  public PerformanceFirebaseMessagingService_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mUserInfoPrefProvider = mUserInfoPrefProvider;
  }

  public static MembersInjector<PerformanceFirebaseMessagingService> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider) {
    return new PerformanceFirebaseMessagingService_MembersInjector(rxApiServiceProvider, mUserInfoPrefProvider);
  }

  @Override
  public void injectMembers(PerformanceFirebaseMessagingService instance) {
    // The API service is assigned before the user-info preference is even fetched. If the second
    // provider throws, the instance is left with only rxApiService set.
    injectRxApiService(instance, rxApiServiceProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
  }

  public static void injectRxApiService(PerformanceFirebaseMessagingService instance,
      RxApiService rxApiService) {
    instance.rxApiService = rxApiService;
  }

  public static void injectMUserInfoPref(PerformanceFirebaseMessagingService instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
