/*
 * Fills an AddPointsFragment's fields at three levels: five PerformanceFragment fields, two
 * BaseNominationFragment fields, and its own point-options adapter. The constructor and create()
 * only store the providers. injectMembers asks each provider for one value and passes it to the
 * matching static injector, working from the most general class down to AddPointsFragment.
 * injectPointOptionsAdapter is the only setter this class owns, and injectMembers uses it for its
 * final step.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.PointOptionsAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPointsFragment_MembersInjector implements MembersInjector<AddPointsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Nomination state and shared data belong to the BaseNominationFragment level and are set
   * through that class's static helpers, not by direct field writes here.
   */
  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  /**
   * The only provider whose value lands in a field declared by AddPointsFragment itself.
   */
  private final Provider<PointOptionsAdapter> pointOptionsAdapterProvider;

  /**
   * Assigns the eight providers without calling any of them, so no dependency is created here; a
   * null provider fails only later, inside injectMembers.
   */
  public AddPointsFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider_,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider_,
      Provider<RxAuthService> rxAuthServiceProvider_,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider_,
      Provider<ObjectPreference<State>> nominationStatePrefProvider_,
      Provider<SharedData> sharedDataProvider_,
      Provider<PointOptionsAdapter> pointOptionsAdapterProvider_) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider_;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider_;
    this.rxAuthServiceProvider = rxAuthServiceProvider_;
    this.mClientStringPrefProvider = mClientStringPrefProvider_;
    this.nominationStatePrefProvider = nominationStatePrefProvider_;
    this.sharedDataProvider = sharedDataProvider_;
    this.pointOptionsAdapterProvider = pointOptionsAdapterProvider_;
  }

  /**
   * Static factory that forwards all eight providers to the constructor in the same order.
   */
  public static MembersInjector<AddPointsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<PointOptionsAdapter> pointOptionsAdapterProvider) {
    return new AddPointsFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        nominationStatePrefProvider,
        sharedDataProvider,
        pointOptionsAdapterProvider);
  }

  /**
   * Order runs from base to subclass: PerformanceFragment fields first, then
   * BaseNominationFragment fields, then the adapter, following the supertype-first rule of member
   * injection.
   */
  @Override
  public void injectMembers(AddPointsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // Both nomination-level values come from their own providers; the fragment receives them
    // rather than building them.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Goes through this class's own static setter, so a direct call to injectPointOptionsAdapter
    // and full injection write the field the same way.
    injectPointOptionsAdapter(instance, pointOptionsAdapterProvider.get());
  }

  /**
   * Plain assignment with no check; the field must be visible from this package, and a null
   * argument is stored as is.
   */
  public static void injectPointOptionsAdapter(AddPointsFragment instance,
      PointOptionsAdapter pointOptionsAdapter) {
    instance.pointOptionsAdapter = pointOptionsAdapter;
  }
}
