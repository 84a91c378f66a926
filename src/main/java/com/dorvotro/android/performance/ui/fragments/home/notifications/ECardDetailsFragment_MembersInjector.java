/*
 * Sets the dependency fields of an ECardDetailsFragment from six providers. injectMembers sends
 * the five base-fragment values through PerformanceFragment_MembersInjector, then sets the Picasso
 * instance and mUserInfoPref declared on this fragment. Picasso is set before mUserInfoPref. The
 * user-info provider is asked once for mCurrentUserInfoPref and again for mUserInfoPref, so
 * whether both hold one object depends on that provider's scope.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ECardDetailsFragment_MembersInjector implements MembersInjector<ECardDetailsFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * One provider backs both user-info fields; each field gets its own get() call.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Supplies the Picasso image loader; this injector only passes it through to the fragment.
   */
  private final Provider<Picasso> mPicassoProvider;

  /**
   * Stores all six providers without calling or null-checking them; a null provider fails only
   * when injectMembers calls get() on it.
   */
  public ECardDetailsFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<Picasso> mPicassoProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Forwards its arguments to the constructor unchanged and in the same order.
   */
  public static MembersInjector<ECardDetailsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<Picasso> mPicassoProvider) {
    return new ECardDetailsFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefAndMUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, mPicassoProvider);
  }

  /**
   * Every run asks each provider again and overwrites the fragment's fields, base-class fields
   * first; a provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(ECardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    // Second request to the shared provider; whether it returns the object already given to
    // mCurrentUserInfoPref depends on that provider's scope.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
  }

  /**
   * Writes the package-visible field directly; a null Picasso is stored as is, and a null instance
   * throws NullPointerException.
   */
  public static void injectMPicasso(ECardDetailsFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  /**
   * Same direct assignment, usable on its own without running the full injection.
   */
  public static void injectMUserInfoPref(ECardDetailsFragment instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
