/*
 * Injects a SocialWallFollowDialogFragment from three providers. Unlike the fragment injectors
 * above, its base fields come from PerformanceDialogFragment_MembersInjector, which sets only the
 * API service and client-string preference. The profile-state preference is then written to a
 * field declared on this dialog.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialWallFollowDialogFragment_MembersInjector implements MembersInjector<SocialWallFollowDialogFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * Parameter order here differs from the fragment injectors: client strings come before profile
   * state.
   */
  public SocialWallFollowDialogFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
  }

  public static MembersInjector<SocialWallFollowDialogFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    return new SocialWallFollowDialogFragment_MembersInjector(rxApiServiceProvider, clientStringPrefProvider, profileStatePrefProvider);
  }

  @Override
  public void injectMembers(SocialWallFollowDialogFragment instance) {
    // The base dialog fields are filled before the dialog's own profile-state field, and an
    // exception from either get leaves the later field unset.
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    injectProfileStatePref(instance, profileStatePrefProvider.get());
  }

  /**
   * Writes the dialog's own profileStatePref, a field it declares itself rather than inheriting
   * from the dialog base.
   */
  public static void injectProfileStatePref(SocialWallFollowDialogFragment instance,
      ObjectPreference<ProfileState> profileStatePref) {
    instance.profileStatePref = profileStatePref;
  }
}
