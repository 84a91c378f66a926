/*
 * Fills a WizardFragment's injected fields from nine javax.inject Providers. The constructor or
 * create stores the providers without resolving any of them. Each injectMembers call then asks
 * every provider for a value and passes it on. Seven of the values go to the static setters of
 * PerformanceFragment_MembersInjector and BaseNominationFragment_MembersInjector. The question
 * pager and answers adapters are written straight into the fragment by this class's own setters.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.adapters.wizard.AnswersAdapter;
import com.dorvotro.android.performance.ui.adapters.wizard.QuestionPagerAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WizardFragment_MembersInjector implements MembersInjector<WizardFragment> {
  /**
   * Each dependency is held as a Provider rather than a value, so nothing is looked up until
   * injectMembers runs, and a fresh get call is made for every fragment injected.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<State>> nominationStatePrefProvider;

  private final Provider<SharedData> sharedDataProvider;

  private final Provider<QuestionPagerAdapter> mQuestionPagerAdapterProvider;

  private final Provider<AnswersAdapter> mAnswersAdapterProvider;

  /**
   * Stores the nine providers as given, with no null checks. A null provider is only noticed, as a
   * NullPointerException, when injectMembers calls get on it.
   */
  public WizardFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<QuestionPagerAdapter> mQuestionPagerAdapterProvider,
      Provider<AnswersAdapter> mAnswersAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.nominationStatePrefProvider = nominationStatePrefProvider;
    this.sharedDataProvider = sharedDataProvider;
    this.mQuestionPagerAdapterProvider = mQuestionPagerAdapterProvider;
    this.mAnswersAdapterProvider = mAnswersAdapterProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<WizardFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<State>> nominationStatePrefProvider,
      Provider<SharedData> sharedDataProvider,
      Provider<QuestionPagerAdapter> mQuestionPagerAdapterProvider,
      Provider<AnswersAdapter> mAnswersAdapterProvider) {
    return new WizardFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, mCurrentUserInfoPrefProvider, rxAuthServiceProvider, mClientStringPrefProvider, nominationStatePrefProvider, sharedDataProvider, mQuestionPagerAdapterProvider, mAnswersAdapterProvider);
  }

  /**
   * Sets the fields that the shared fragment injectors handle first, in the order listed, and the
   * two adapter fields last. Each get call happens right before its value is stored.
   */
  @Override
  public void injectMembers(WizardFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // These two values go through BaseNominationFragment_MembersInjector's static setters rather
    // than through setters of this class.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, nominationStatePrefProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, sharedDataProvider.get());
    injectMQuestionPagerAdapter(instance, mQuestionPagerAdapterProvider.get());
    injectMAnswersAdapter(instance, mAnswersAdapterProvider.get());
  }

  /**
   * Public and static so any injector can set this field without an instance of this class, as the
   * calls above do with other injectors' setters. The plain assignment needs mQuestionPagerAdapter
   * to be visible from this package, so making that field private breaks this line.
   */
  public static void injectMQuestionPagerAdapter(WizardFragment instance,
      QuestionPagerAdapter mQuestionPagerAdapter) {
    instance.mQuestionPagerAdapter = mQuestionPagerAdapter;
  }

  /**
   * Stores the adapter as given, so a null adapter stays null. A null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectMAnswersAdapter(WizardFragment instance, AnswersAdapter mAnswersAdapter) {
    instance.mAnswersAdapter = mAnswersAdapter;
  }
}
