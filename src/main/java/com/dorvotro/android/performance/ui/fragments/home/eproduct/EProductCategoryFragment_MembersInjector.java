/*
 * Fills the dependency fields of an EProductCategoryFragment for Dagger across three levels. Each
 * injectMembers call first passes five provider values to PerformanceFragment_MembersInjector's
 * helpers. It then passes the nomination-state preference and SharedData to
 * BaseNominationFragment_MembersInjector's helpers. Finally it assigns the fragment's own adapter.
 * The constructor keeps all eight providers, and each is read once per call.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductCategoryAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EProductCategoryFragment_MembersInjector implements MembersInjector<EProductCategoryFragment> {
  /**
   * Every field holds a provider rather than a value, and get() is only invoked inside
   * injectMembers.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<EProductCategoryAdapter> mAdapterProvider;

  /**
   * The parameter order matches the fields: the five base providers first, then the two nomination
   * providers, then the adapter. Positional callers must keep that order.
   */
  public EProductCategoryFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<State>> nominationStatePrefProvider, Provider<SharedData> sharedDataProvider, Provider<EProductCategoryAdapter> mAdapterProvider) {  
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Static factory that forwards its eight arguments unchanged and returns a new injector on each
   * call.
   */
  public static MembersInjector<EProductCategoryFragment> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ProfileState>> profileStatePrefProvider, Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider, Provider<RxAuthService> rxAuthServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<State>> nominationStatePrefProvider, Provider<SharedData> sharedDataProvider, Provider<EProductCategoryAdapter> mAdapterProvider) {  
      return new EProductCategoryFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mAdapterProvider);
  }

  /**
   * Writes go from the outermost helper to the fragment's own field: PerformanceFragment fields
   * first, then the BaseNominationFragment fields, then mAdapter. The same instance is accepted by
   * both base injectors' helpers.
   */
  @Override
  public void injectMembers(EProductCategoryFragment instance) {  
        PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
        PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
        PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
        PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
        PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
        // The nomination-state preference and SharedData are written here, after the five
        // PerformanceFragment fields and before the adapter.
        BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
        BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
      injectMAdapter(instance, mAdapterProvider.get());  
  }

  /**
   * Assigns directly, so mAdapter cannot be private in EProductCategoryFragment, and a null
   * instance throws NullPointerException here.
   */
  public static void injectMAdapter(EProductCategoryFragment instance, EProductCategoryAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
