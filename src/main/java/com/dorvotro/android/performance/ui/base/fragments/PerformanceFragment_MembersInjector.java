/*
 * Sets the five fields shared by PerformanceFragment and its subclasses: the RxApiService, the
 * RxAuthService and the ObjectPreference holders for ProfileState, UserInfo and ClientStrings.
 * Values come from javax.inject providers stored by the constructor or the create factory;
 * injectMembers reads each once and passes it to one public static setter per field. Those setters
 * are the shared path: the injectors of BaseCartFragment, CatalogFragment and ProfileFragment call
 * them for the inherited fields instead of writing the fields themselves. A field added to
 * PerformanceFragment therefore needs a setter here and a call in each of those injectors.
 */
package com.dorvotro.android.performance.ui.base.fragments;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceFragment_MembersInjector implements MembersInjector<PerformanceFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Only assigns the providers and reads none of them, so building this injector resolves nothing
   * and triggers no provider side effects.
   */
  public PerformanceFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
  }

  public static MembersInjector<PerformanceFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider) {
    return new PerformanceFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider);
  }

  /**
   * Runs the five setters in field declaration order; the subclass injectors repeat this same
   * order before setting their own fields.
   */
  @Override
  public void injectMembers(PerformanceFragment instance) {
    injectRxApiService(instance, rxApiServiceProvider.get());
    injectProfileStatePref(instance, profileStatePrefProvider.get());
    injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    injectRxAuthService(instance, rxAuthServiceProvider.get());
    injectMClientStringPref(instance, mClientStringPrefProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument leaves the field null.
   */
  public static void injectRxApiService(PerformanceFragment instance, RxApiService rxApiService) {
    instance.rxApiService = rxApiService;
  }

  public static void injectProfileStatePref(PerformanceFragment instance,
      ObjectPreference<ProfileState> profileStatePref) {
    instance.profileStatePref = profileStatePref;
  }

  public static void injectMCurrentUserInfoPref(PerformanceFragment instance,
      ObjectPreference<UserInfo> mCurrentUserInfoPref) {
    instance.mCurrentUserInfoPref = mCurrentUserInfoPref;
  }

  public static void injectRxAuthService(PerformanceFragment instance,
      RxAuthService rxAuthService) {
    instance.rxAuthService = rxAuthService;
  }

  public static void injectMClientStringPref(PerformanceFragment instance,
      ObjectPreference<ClientStrings> mClientStringPref) {
    instance.mClientStringPref = mClientStringPref;
  }
}
