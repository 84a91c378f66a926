/*
 * Injects a PeopleSearchFragment with the five dependencies shared with its base fragment plus its
 * own list adapter and user-info preference. The constructor or create() captures six providers.
 * injectMembers later pulls a value from each, sets the base fields through
 * PerformanceFragment_MembersInjector, then sets the adapter and user-info fields here. The
 * current-user-info provider is consulted twice, once for the base field and once for
 * mUserInfoPref.
 */
package com.dorvotro.android.performance.ui.fragments.home.peoplesearch;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.PeopleSearchAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleSearchFragment_MembersInjector implements MembersInjector<PeopleSearchFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Single provider behind two fields, the base current-user-info preference and the fragment's
   * mUserInfoPref; injectMembers calls its get() twice.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Source of the fragment's PeopleSearchAdapter. Whether a new adapter comes back on each
   * injection depends on what this provider returns per get().
   */
  private final Provider<PeopleSearchAdapter> mSearchPeopleAdapterProvider;

  /**
   * Keeps the providers unresolved; the first get() on any of them happens inside injectMembers,
   * so construction succeeds even if a dependency could not yet be built.
   */
  public PeopleSearchFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<PeopleSearchAdapter> mSearchPeopleAdapterProvider) {  
      this.rxApiServiceProvider = rxApiServiceProvider;
      this.profileStatePrefProvider = profileStatePrefProvider;
      this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
      this.rxAuthServiceProvider = rxAuthServiceProvider;
      this.mClientStringPrefProvider = mClientStringPrefProvider;
      this.mSearchPeopleAdapterProvider = mSearchPeopleAdapterProvider;
  }

  public static MembersInjector<PeopleSearchFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<PeopleSearchAdapter> mSearchPeopleAdapterProvider) {  
      return new PeopleSearchFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mSearchPeopleAdapterProvider);
  }

  /**
   * Order is fixed: the five base-class fields through the base injector's static setters, then
   * the adapter, then mUserInfoPref. Re-running it replaces every field with fresh provider
   * results.
   */
  @Override
  public void injectMembers(PeopleSearchFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMSearchPeopleAdapter(instance, mSearchPeopleAdapterProvider.get());
    // Separate get() from the one used for the base field. Both fields point at one object only if
    // the provider hands back the same instance each time.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
  }

  /**
   * Plain field write, which requires mSearchPeopleAdapter to be visible from this package; a null
   * argument is stored as is.
   */
  public static void injectMSearchPeopleAdapter(PeopleSearchFragment instance,
      PeopleSearchAdapter mSearchPeopleAdapter) {
    instance.mSearchPeopleAdapter = mSearchPeopleAdapter;
  }

  /**
   * Public static setter for the user-info field alone, callable without an injector instance.
   */
  public static void injectMUserInfoPref(PeopleSearchFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
