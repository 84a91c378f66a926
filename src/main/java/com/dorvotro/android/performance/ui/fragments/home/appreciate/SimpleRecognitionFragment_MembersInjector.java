/*
 * Fills the injectable fields of a SimpleRecognitionFragment from nine providers. The constructor
 * or create stores the providers. injectMembers then pulls one value from each provider and hands
 * them out in three groups. The first five go to PerformanceFragment_MembersInjector setters, the
 * next two to BaseNominationFragment_MembersInjector setters, and the last two to this class's own
 * static setters, so inherited fields are set before the fragment's own. Nothing is cached between
 * calls: each injectMembers call asks every provider again.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class SimpleRecognitionFragment_MembersInjector implements MembersInjector<SimpleRecognitionFragment> {
  /**
   * Each provider field is final and set exactly once in the constructor. The nine fields match
   * the nine parameters of the constructor and create one to one.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider;

  private final Provider<RecipientAdapter> mRecipientAdapterProvider;

  public SimpleRecognitionFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider,
      Provider<RecipientAdapter> mRecipientAdapterProvider) {
    // The differing generic types of the ObjectPreference providers mean most swapped arguments
    // fail to compile rather than injecting the wrong preference.
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mRecentRecipientsPrefProvider = mRecentRecipientsPrefProvider;
    this.mRecipientAdapterProvider = mRecipientAdapterProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface, so callers need
   * not name this class. Arguments must come in the same order as the constructor's.
   */
  public static MembersInjector<SimpleRecognitionFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<ObjectPreference<Set<UserChecked>>> mRecentRecipientsPrefProvider,
      Provider<RecipientAdapter> mRecipientAdapterProvider) {
    return new SimpleRecognitionFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mRecentRecipientsPrefProvider, mRecipientAdapterProvider);
  }

  @Override
  public void injectMembers(SimpleRecognitionFragment instance) {
    // Fields on the PerformanceFragment level are filled first through that class's static
    // setters. Those setters accept this fragment because its type is assignable to their
    // parameter.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // Nomination-level fields come next. These setters take a BaseNominationFragment, so
    // SimpleRecognitionFragment must extend it for this to compile.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    // Only these last two fields are declared by SimpleRecognitionFragment itself, and they are
    // assigned after every inherited field.
    injectMRecentRecipientsPref(instance, mRecentRecipientsPrefProvider.get());
    injectMRecipientAdapter(instance, mRecipientAdapterProvider.get());
  }

  /**
   * Writes the field directly, so mRecentRecipientsPref must stay visible to this package and not
   * become private. Whatever the provider returned, null included, is stored as is.
   */
  public static void injectMRecentRecipientsPref(SimpleRecognitionFragment instance,
      ObjectPreference<Set<UserChecked>> mRecentRecipientsPref) {
    instance.mRecentRecipientsPref = mRecentRecipientsPref;
  }

  /**
   * Same direct assignment as above, for the fragment's RecipientAdapter field.
   */
  public static void injectMRecipientAdapter(SimpleRecognitionFragment instance,
      RecipientAdapter mRecipientAdapter) {
    instance.mRecipientAdapter = mRecipientAdapter;
  }
}
