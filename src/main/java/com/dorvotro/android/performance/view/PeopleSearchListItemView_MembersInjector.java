/*
 * Injects the single profile-state preference field of a PeopleSearchListItemView. The stored
 * provider is asked for a value on every injectMembers call, and that value is written directly to
 * the view's package-visible field.
 */
package com.dorvotro.android.performance.view;

import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleSearchListItemView_MembersInjector implements MembersInjector<PeopleSearchListItemView> {
  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  public PeopleSearchListItemView_MembersInjector(Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    this.profileStatePrefProvider = profileStatePrefProvider;
  }

  public static MembersInjector<PeopleSearchListItemView> create(Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    return new PeopleSearchListItemView_MembersInjector(profileStatePrefProvider);
  }

  @Override
  public void injectMembers(PeopleSearchListItemView instance) {
    // Calling this again on the same view replaces the field with whatever the provider returns at
    // that moment.
    injectProfileStatePref(instance, profileStatePrefProvider.get());
  }

  public static void injectProfileStatePref(PeopleSearchListItemView instance, ObjectPreference<ProfileState> profileStatePref) {
    instance.profileStatePref = profileStatePref;
  }
}
