/*
 * Fills two fields of an existing SocialWallViewHolder: a ClientStrings preference and a
 * ProfileState preference. Both providers are captured at construction. injectMembers resolves
 * them in declaration order and passes each value to its static setter, which writes the field
 * directly.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialWallViewHolder_MembersInjector implements
    MembersInjector<SocialWallViewHolder> {
  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  public SocialWallViewHolder_MembersInjector(
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
  }

  /**
   * Keeps the constructor's parameter order. Both parameters are Provider types with different
   * type arguments, so swapping them at a call site fails to compile.
   */
  public static MembersInjector<SocialWallViewHolder> create(
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider) {
    return new SocialWallViewHolder_MembersInjector(mClientStringPrefProvider, profileStatePrefProvider);
  }

  /**
   * Client strings are written first, then profile state. If the first get() throws, the second
   * field is never set.
   */
  @Override
  public void injectMembers(SocialWallViewHolder instance) {
    injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectProfileStatePref(instance, profileStatePrefProvider.get());
  }

  /**
   * Each setter needs package access to the holder's field and does no checking of its argument.
   */
  public static void injectMClientStringPref(SocialWallViewHolder instance,
      ObjectPreference<ClientStrings> mClientStringPref) {
    instance.mClientStringPref = mClientStringPref;
  }

  public static void injectProfileStatePref(SocialWallViewHolder instance,
      ObjectPreference<ProfileState> profileStatePref) {
    instance.profileStatePref = profileStatePref;
  }
}
