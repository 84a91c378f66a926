/*
 * Sets the profileStatePrefLazy field of a ProfileStateDelegate to an
 * ObjectPreference<ProfileState> drawn from a Provider. injectMembers reads the provider on each
 * call and passes the result to the static injectProfileStatePrefLazy, which does the single field
 * write.
 */
package com.dorvotro.android.performance.module.delegate;

import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileStateDelegate_MembersInjector implements MembersInjector<ProfileStateDelegate> {
  private final Provider<ObjectPreference<ProfileState>> profileStatePrefLazyProvider;

  public ProfileStateDelegate_MembersInjector(
      Provider<ObjectPreference<ProfileState>> profileStatePrefLazyProvider) {
    this.profileStatePrefLazyProvider = profileStatePrefLazyProvider;
  }

  public static MembersInjector<ProfileStateDelegate> create(
      Provider<ObjectPreference<ProfileState>> profileStatePrefLazyProvider) {
    return new ProfileStateDelegate_MembersInjector(profileStatePrefLazyProvider);
  }

  @Override
  public void injectMembers(ProfileStateDelegate instance) {
    // get() runs once per injection, not when the injector is built.
    injectProfileStatePrefLazy(instance, profileStatePrefLazyProvider.get());
  }

  public static void injectProfileStatePrefLazy(ProfileStateDelegate instance,
      ObjectPreference<ProfileState> profileStatePrefLazy) {
    // This overwrites any earlier value with no null check, so a null from the provider is stored
    // as is.
    instance.profileStatePrefLazy = profileStatePrefLazy;
  }
}
