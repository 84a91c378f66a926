/*
 * Fills the dependency fields of a ChooseUserOptionFragment through Dagger's MembersInjector
 * interface. Eight providers are captured once, by the constructor or by create, and every
 * injectMembers call pulls one value from each and assigns it to the fragment. The seven inherited
 * fields go through the PerformanceFragment and BaseNominationFragment injector helpers. The last
 * field, mUserOptionAdapter, goes through injectMUserOptionAdapter below. Unlike in
 * ChoosePresentersFragment_MembersInjector, the user-info provider is read only once, for the
 * inherited mCurrentUserInfoPref.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.PresenterOptionAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the providers, so a single injector can serve many fragment instances, with fresh get
 * calls for each.
 */
public final class ChooseUserOptionFragment_MembersInjector implements MembersInjector<ChooseUserOptionFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * Supplies a PresenterOptionAdapter, which is the declared type of the fragment's
   * mUserOptionAdapter field.
   */
  private final Provider<PresenterOptionAdapter> mUserOptionAdapterProvider;

  /**
   * Keeps each provider without checking it; a null one fails with a NullPointerException only
   * when injectMembers reaches its get call.
   */
  public ChooseUserOptionFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<PresenterOptionAdapter> mUserOptionAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mUserOptionAdapterProvider = mUserOptionAdapterProvider;
  }

  /**
   * Static factory equivalent to the constructor; the arguments are passed through in the same
   * order.
   */
  public static MembersInjector<ChooseUserOptionFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<PresenterOptionAdapter> mUserOptionAdapterProvider) {
    return new ChooseUserOptionFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mUserOptionAdapterProvider);
  }

  @Override
  public void injectMembers(ChooseUserOptionFragment instance) {
    // Superclass fields come first: five for PerformanceFragment, then two for
    // BaseNominationFragment, and then the single field this fragment declares.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // This is the only field the fragment declares itself; everything above is handled by the
    // base-class helpers.
    injectMUserOptionAdapter(instance, mUserOptionAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mUserOptionAdapter has to stay visible from this package, and a
   * null from the provider is stored unchanged.
   */
  public static void injectMUserOptionAdapter(ChooseUserOptionFragment instance,
      PresenterOptionAdapter mUserOptionAdapter) {
    instance.mUserOptionAdapter = mUserOptionAdapter;
  }
}
