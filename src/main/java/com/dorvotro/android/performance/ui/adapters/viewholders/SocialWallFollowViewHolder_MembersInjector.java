/*
 * Fills the ProfileState preference field of an existing SocialWallFollowViewHolder. The stored
 * provider is resolved on each injectMembers call, and the result goes through the static setter,
 * which can also be used directly.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders;

import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialWallFollowViewHolder_MembersInjector implements
    MembersInjector<SocialWallFollowViewHolder> {
  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  public SocialWallFollowViewHolder_MembersInjector(
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    this.profileStatePrefProvider = profileStatePrefProvider;
  }

  public static MembersInjector<SocialWallFollowViewHolder> create(
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    return new SocialWallFollowViewHolder_MembersInjector(profileStatePrefProvider);
  }

  /**
   * Runs one get() per call. If the provider is null, this throws before the field is touched.
   */
  @Override
  public void injectMembers(SocialWallFollowViewHolder instance) {
    injectProfileStatePref(instance, profileStatePrefProvider.get());
  }

  public static void injectProfileStatePref(SocialWallFollowViewHolder instance,
      ObjectPreference<ProfileState> profileStatePref) {
    // Plain assignment with no null check, so passing null clears the field.
    instance.profileStatePref = profileStatePref;
  }
}
