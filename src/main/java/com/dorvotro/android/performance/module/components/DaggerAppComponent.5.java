package com.dorvotro.android.performance.module.components;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator;
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator_MembersInjector;
import com.dorvotro.android.performance.network.auth.OAuthInterceptor;
import com.dorvotro.android.performance.network.auth.OAuthInterceptor_MembersInjector;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity;
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.appreciate.NominationActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.adapters.overview.ReviewOptionsAdapter;
import com.dorvotro.android.performance.ui.adapters.wizard.AnswersAdapter;
import com.dorvotro.android.performance.ui.adapters.wizard.QuestionPagerAdapter;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.UpdateAwardLevelFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.OptionsView;
import com.dorvotro.android.performance.view.OptionsView_MembersInjector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Provider;

/**
 * Holds the provider fields and the members-injection helpers that push dependencies into
 * activities, fragments, views and network auth components.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider field must be assigned before any inject method runs. A null field makes its
   * get() call throw a NullPointerException partway through an injection, which leaves the target
   * with some members set and the rest unset.
   */
  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<SharedData> providesSharedDataProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  /**
   * Injects in base-to-subclass order: PerformanceFragment members first, then
   * BaseNominationFragment members, then WizardFragment's own. New members should keep to this
   * order so that base-class members are always set before subclass members. The same instance is
   * returned so callers can inject and use it in one expression.
   */
  private WizardFragment injectWizardFragment(WizardFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    // Each get() asks the provider again. Whether two fragments receive the same preference object
    // depends on how that provider was built, not on this method.
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    // Each injection builds new adapters, so two WizardFragment instances never share an adapter
    // or the data it holds.
    WizardFragment_MembersInjector.injectMQuestionPagerAdapter(
        instance, new QuestionPagerAdapter());
    WizardFragment_MembersInjector.injectMAnswersAdapter(instance, new AnswersAdapter());
    return instance;
  }

  /**
   * Uses the same base chain as WizardFragment. The subclass step sets only the answers adapter,
   * so this fragment receives no QuestionPagerAdapter from here.
   */
  private WizardFragmentGive injectWizardFragmentGive(WizardFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    WizardFragmentGive_MembersInjector.injectMAnswersAdapter(instance, new AnswersAdapter());
    return instance;
  }

  /**
   * PerformanceActivity members are set first, then the full BaseActivity list. The current user
   * info provider feeds two BaseActivity members: the user info pref and the current user info
   * pref. The client strings provider feeds both PerformanceActivity's pref and BaseActivity's
   * client string. Changing either provider therefore changes every one of those members at once.
   */
  private NominationActivity injectNominationActivity(NominationActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(
        instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    // The API endpoint, role, GDPR session token, catalog and color preferences come only through
    // this BaseActivity list. An activity injected without it never receives them.
    BaseActivity_MembersInjector.injectMApiEndpointPref(
        instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(
        instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(
        instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(
        instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(
        instance, providesCustomerPropertiesProvider.get());
    return instance;
  }

  /**
   * The authenticator receives only the auth service. The same instance is returned after that
   * single member is set.
   */
  private BearerTokenAuthenticator injectBearerTokenAuthenticator(
      BearerTokenAuthenticator instance) {
    BearerTokenAuthenticator_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    return instance;
  }

  /**
   * Like the authenticator, the interceptor receives nothing but the auth service.
   */
  private OAuthInterceptor injectOAuthInterceptor(OAuthInterceptor instance) {
    OAuthInterceptor_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    return instance;
  }

  /**
   * OptionsView has no base-class chain here. It gets a new ReviewOptionsAdapter for each view,
   * plus the client strings preference.
   */
  private OptionsView injectOptionsView(OptionsView instance) {
    OptionsView_MembersInjector.injectMReviewOptionsAdapter(instance, new ReviewOptionsAdapter());
    OptionsView_MembersInjector.injectClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Runs the full nomination chain and then sets NextApproverFragment's own members. Its user info
   * pref comes from the same provider as the PerformanceFragment current user member. Each
   * fragment gets its own ChoosePeoplesAdapter.
   */
  private NextApproverFragment injectNextApproverFragment(NextApproverFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, providesSharedDataProvider.get());
    NextApproverFragment_MembersInjector.injectMChoosePeoplesAdapter(instance, new ChoosePeoplesAdapter());
    NextApproverFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Follows the same steps and providers as the next-approver fragment, including a separate
   * people adapter and a second member fed by the current user info provider.
   */
  private ChooseApproverFragment injectChooseApproverFragment(ChooseApproverFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseNominationFragment_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(instance, providesSharedDataProvider.get());
    ChooseApproverFragment_MembersInjector.injectMChoosePeoplesAdapter(instance, new ChoosePeoplesAdapter());
    ChooseApproverFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * The full BaseActivity list runs first, then SettingsActivity's own members. getRxApiService()
   * is called twice, once for the PerformanceActivity member and once for this class's member. The
   * current user info provider is read three times in total.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    SettingsActivity_MembersInjector.injectMCurrentUser(instance, providesCurrentUserInfoProvider.get());
    SettingsActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Uses the same activity chain as the settings screen. The subclass step adds only a second API
   * service member filled from getRxApiService().
   */
  private TaskDetailsActivity injectTaskDetailsActivity(TaskDetailsActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    BaseActivity_MembersInjector.injectMGdprSessionTokenPreference(instance, providesGdprSessionTokenProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    BaseActivity_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    BaseActivity_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    BaseActivity_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    BaseActivity_MembersInjector.injectMRecentRecipientsPref(instance, providesRecentRecipientsProvider.get());
    BaseActivity_MembersInjector.injectMNominationStatePref(instance, providesNominationStateProvider.get());
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    TaskDetailsActivity_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * This fragment receives only the PerformanceFragment members. It gets no nomination state and
   * no shared data, so those members stay unset.
   */
  private UpdateAwardLevelFragment injectUpdateAwardLevelFragment(UpdateAwardLevelFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Sets the five PerformanceFragment members that every fragment-injection method in this class
   * begins with. A change to the base list has to be repeated in each of those methods.
   */
  private PerformanceFragment injectPerformanceFragment(PerformanceFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Base PerformanceFragment members come first, then this fragment's own user info pref from the
   * current user info provider. Unlike WizardFragmentGive, it is not given BaseNominationFragment
   * members.
   */
  private AwardLevelFragmentGive injectAwardLevelFragmentGive(AwardLevelFragmentGive instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    AwardLevelFragmentGive_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }
}
