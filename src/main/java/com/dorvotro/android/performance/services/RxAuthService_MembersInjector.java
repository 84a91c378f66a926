/*
 * Supplies an existing RxAuthService with two preferences, each taken from its Provider at
 * injection time: the selected ApiEndpoint as an EnumPreference and a ProfileState as an
 * ObjectPreference. This class keeps only the providers, so injecting several instances queries
 * them once per instance.
 */
package com.dorvotro.android.performance.services;

import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxAuthService_MembersInjector implements MembersInjector<RxAuthService> {
  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  public RxAuthService_MembersInjector(
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    this.mApiEndpointPrefProvider = mApiEndpointPrefProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
  }

  public static MembersInjector<RxAuthService> create(
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    return new RxAuthService_MembersInjector(mApiEndpointPrefProvider, profileStatePrefProvider);
  }

  @Override
  public void injectMembers(RxAuthService instance) {
    // Endpoint first, profile state second. A failure in the second provider leaves
    // mApiEndpointPref assigned and profileStatePref unchanged.
    injectMApiEndpointPref(instance, mApiEndpointPrefProvider.get());
    injectProfileStatePref(instance, profileStatePrefProvider.get());
  }

  public static void injectMApiEndpointPref(RxAuthService instance,
      EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }

  /**
   * Stores the reference directly. It can also be called on its own to replace the profile-state
   * preference after injection.
   */
  public static void injectProfileStatePref(RxAuthService instance,
      ObjectPreference<ProfileState> profileStatePref) {
    instance.profileStatePref = profileStatePref;
  }
}
