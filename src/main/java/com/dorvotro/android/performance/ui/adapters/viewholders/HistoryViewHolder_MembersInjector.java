/*
 * Fills three dependency fields of a HistoryViewHolder that already exists: a ClientStrings
 * preference, a UserInfo preference and a Picasso loader. The providers are stored once, through
 * the constructor or create(). Each injectMembers call then pulls one value from every provider
 * and writes it straight into the holder. The static inject methods perform those single writes
 * and can also be called on their own.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryViewHolder_MembersInjector implements
    MembersInjector<HistoryViewHolder> {
  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  private final Provider<Picasso> mPicassoProvider;

  public HistoryViewHolder_MembersInjector(
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mUserInfoPrefProvider = mUserInfoPrefProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Forwards to the constructor with the same argument order, so Dagger can build the injector
   * through a static call.
   */
  public static MembersInjector<HistoryViewHolder> create(
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<Picasso> mPicassoProvider) {
    return new HistoryViewHolder_MembersInjector(mClientStringPrefProvider, mUserInfoPrefProvider, mPicassoProvider);
  }

  /**
   * Every call asks each provider again, in the order client strings, user info, Picasso. If a
   * provider is null, its get() throws, and the fields written before it stay set.
   */
  @Override
  public void injectMembers(HistoryViewHolder instance) {
    injectMClientStringPref(instance, mClientStringPrefProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * Assigns the field directly, so HistoryViewHolder cannot keep it private from this package.
   */
  public static void injectMClientStringPref(HistoryViewHolder instance,
      ObjectPreference<ClientStrings> mClientStringPref) {
    instance.mClientStringPref = mClientStringPref;
  }

  public static void injectMUserInfoPref(HistoryViewHolder instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  public static void injectMPicasso(HistoryViewHolder instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
