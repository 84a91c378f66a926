/*
 * Injects a WizardFragmentGive, which extends the nomination base classes like the choose-people
 * screens. The seven inherited values are written through the two base injectors' static helpers,
 * top class first. The AnswersAdapter is then written into the fragment's own mAnswersAdapter
 * field. Unlike the other fragments in this flow, it declares no mUserInfoPref, so the user-info
 * provider is read only once per injection. Providers are kept rather than values, so every
 * injectMembers call fetches new results.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.wizard.AnswersAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WizardFragmentGive_MembersInjector implements MembersInjector<WizardFragmentGive> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Feeds only the inherited mCurrentUserInfoPref field, because this class has no user-info field
   * of its own.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Provider for the one dependency this class declares itself.
   */
  private final Provider<AnswersAdapter> mAnswersAdapterProvider;

  /**
   * Stores the eight providers in the order given. Every parameter has a distinct type, so a
   * swapped argument is a compile error rather than a miswired field.
   */
  public WizardFragmentGive_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider, Provider<AnswersAdapter> mAnswersAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mAnswersAdapterProvider = mAnswersAdapterProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface, equivalent to
   * calling the constructor.
   */
  public static MembersInjector<WizardFragmentGive> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<AnswersAdapter> mAnswersAdapterProvider) {
    return new WizardFragmentGive_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mAnswersAdapterProvider);
  }

  @Override
  public void injectMembers(WizardFragmentGive instance) {
    // The five PerformanceFragment fields go first, in the same order used by the other fragment
    // injectors in this flow.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The nomination state and SharedData follow the top-level fields, keeping the
    // supertype-before-subtype order.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Last step, run after every inherited field is set. Whether each wizard gets a new adapter or
    // a shared one depends on what the provider returns from get().
    injectMAnswersAdapter(instance, mAnswersAdapterProvider.get());
  }

  /**
   * Plain assignment to the fragment's field, which must be visible from this package. A null
   * instance throws NullPointerException.
   */
  public static void injectMAnswersAdapter(WizardFragmentGive instance,
      AnswersAdapter mAnswersAdapter) {
    instance.mAnswersAdapter = mAnswersAdapter;
  }
}
