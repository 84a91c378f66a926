/*
 * Injects a SuccessDialogGive, whose base is PerformanceDialogFragment rather than
 * PerformanceFragment. Only the API service and the client-strings preference go through that base
 * class's helper. The user-info and profile-state preferences are written straight into fields the
 * dialog declares itself. Each of the four providers is read exactly once per injectMembers call,
 * and the base fields are set before the dialog's own.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessDialogGive_MembersInjector implements MembersInjector<SuccessDialogGive> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Unlike the fragment injectors, this provider is read once, and its value lands only in the
   * dialog's own mUserInfoPref.
   */
  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  /**
   * The profile state here goes into the dialog's own mProfileStatePref field, not into a
   * base-class field.
   */
  private final Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider;

  public SuccessDialogGive_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mUserInfoPrefProvider = mUserInfoPrefProvider;
    this.mProfileStatePrefProvider = mProfileStatePrefProvider;
  }

  /**
   * Static factory with the same four parameters, in the same order, as the constructor.
   */
  public static MembersInjector<SuccessDialogGive> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<ObjectPreference<ProfileState>> mProfileStatePrefProvider) {
    return new SuccessDialogGive_MembersInjector(rxApiServiceProvider, mClientStringPrefProvider, mUserInfoPrefProvider, mProfileStatePrefProvider);
  }

  @Override
  public void injectMembers(SuccessDialogGive instance) {
    // These two calls target fields owned by PerformanceDialogFragment, so they run before the
    // dialog's own assignments.
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
    injectMProfileStatePref(instance, mProfileStatePrefProvider.get());
  }

  /**
   * Direct field write that needs package visibility of mUserInfoPref. A null instance throws
   * NullPointerException.
   */
  public static void injectMUserInfoPref(SuccessDialogGive instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  /**
   * Same pattern for the profile-state preference. A null value is stored as is.
   */
  public static void injectMProfileStatePref(SuccessDialogGive instance,
      ObjectPreference<ProfileState> mProfileStatePref) {
    instance.mProfileStatePref = mProfileStatePref;
  }
}
