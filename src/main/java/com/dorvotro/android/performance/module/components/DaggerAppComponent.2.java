package com.dorvotro.android.performance.module.components;
import com.dorvotro.android.performance.PerformanceApplication;
import com.dorvotro.android.performance.PerformanceApplication_MembersInjector;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.module.delegate.CatalogPrefsDelegate;
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate;
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator;
import com.dorvotro.android.performance.network.auth.OAuthInterceptor;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.activities.CultureCloudLaunchActivity;
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity;
import com.dorvotro.android.performance.ui.activities.auth.PairActivity;
import com.dorvotro.android.performance.ui.activities.home.ForceUpdateActivity;
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity;
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity;
import com.dorvotro.android.performance.ui.activities.home.appreciate.NominationActivity;
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity;
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchActivity;
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity;
import com.dorvotro.android.performance.ui.activities.home.socialwall.AwardLikesActivity;
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity;
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity;
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive;
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter;
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.PendingHistoryViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.ImageViewerActivity;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment;
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleTabsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog;
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment;
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsActivity;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment;
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFollowDialogFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.SpecialInstructionsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.UpdateAwardLevelFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.EProductView;
import com.dorvotro.android.performance.view.OptionsView;
import com.dorvotro.android.performance.view.PeopleSearchListItemView;
import com.dorvotro.android.performance.view.base.RankingScaleView;
import com.dorvotro.android.performance.view.base.RxNumberPicker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Provider;

/**
 * Component behind AppComponent. Each public inject overload hands its argument to a private
 * helper that fills that object's injectable fields from the provider fields below. Nothing is
 * created here: callers build the object and pass it in.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;
  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;
  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;
  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;
  /**
   * This one provider feeds every user-info field in this class: the application's mUserInfoPref
   * and both mUserInfoPref and mCurrentUserInfoPref on an activity. Changing what it supplies
   * changes all of them together.
   */
  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;
  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;
  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;
  private Provider<ObjectPreference<State>> providesNominationStateProvider;
  private Provider<Picasso> providesPicassoProvider;
  /**
   * Primary and secondary colour share the type ColorPreference, so the field, not the type,
   * decides which one a target gets. Swapping the two providers at an injection site still
   * compiles but exchanges the colours.
   */
  private Provider<ColorPreference> providesPrimaryColorProvider;
  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;
  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;
  private Provider<ObjectPreference<Role>> providesRoleProvider;
  private Provider<ColorPreference> providesSecondaryColorProvider;
  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;
  private Provider<ObjectPreference<Team>> providesTeamListProvider;
  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;
  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  /**
   * Sets the application's two colour preferences, current user info and target API endpoint.
   * These fields hold nothing until this runs. The same instance is returned so the call can be
   * chained.
   */
  private PerformanceApplication injectPerformanceApplication(PerformanceApplication instance) {
    PerformanceApplication_MembersInjector.injectMPrimaryColorPref(instance, providesPrimaryColorProvider.get());
    PerformanceApplication_MembersInjector.injectMSecondaryColorPref(instance, providesSecondaryColorProvider.get());
    PerformanceApplication_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceApplication_MembersInjector.injectMApiEndpoint(instance, providesTargetApiEndpointProvider.get());
    return instance;
  }

  /**
   * A PerformanceActivity gets only the API service and the client-strings preference. Members
   * added to subclasses such as BaseActivity are not touched here.
   */
  private PerformanceActivity injectPerformanceActivity(PerformanceActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * Sets the two PerformanceActivity members first, then the BaseActivity members, in that order.
   * Each line is a separate assignment from its own provider call, so a new member means a new
   * line here. Otherwise it stays unset on this path.
   */
  private PairActivity injectPairActivity(PairActivity instance) {
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMProfileStatePref(instance, providesProfileStateProvider.get());
    // Takes a second value from the same provider used for mUserInfoPref above. Whether the two
    // fields end up holding one object or two depends on that provider.
    BaseActivity_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    BaseActivity_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    BaseActivity_MembersInjector.injectMRxAuthService(instance, getRxAuthService());
    BaseActivity_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    BaseActivity_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    // Besides the API service, each activity filled here also gets its own auth-service value from
    // getRxAuthService().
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
    return instance;
  }

  /**
   * A dialog fragment gets the same two members as PerformanceActivity: the API service and the
   * client-strings preference.
   */
  private PerformanceDialogFragment injectPerformanceDialogFragment(PerformanceDialogFragment instance) {
    PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * The inject overloads are chosen by the argument's compile-time type, not its runtime class.
   * For example, an activity held in a BaseActivity variable goes to inject(BaseActivity), and
   * only members covered by that overload's helper get set. Pass the most specific type that has
   * an overload.
   */
  @Override
  public void inject(ChoosePeopleTabsFragmentGive fragment) {
    injectChoosePeopleTabsFragmentGive(fragment);
  }

  @Override
  public void inject(AwardLevelFragmentGive awardLevelFragmentGive) {
    injectAwardLevelFragmentGive(awardLevelFragmentGive);
  }

  @Override
  public void inject(WizardFragmentGive wizardFragmentGive) {
    injectWizardFragmentGive(wizardFragmentGive);
  }

  @Override
  public void inject(NominationActivity nominationActivity) {
    injectNominationActivity(nominationActivity);
  }

  @Override
  public void inject(AppreciateActivityGive appreciateActivity) {
    injectAppreciateActivityGive(appreciateActivity);
  }

  @Override
  public void inject(SuccessDialogGive dialog) {
    injectSuccessDialogGive(dialog);
  }

  /**
   * The authenticator and the interceptor are filled through separate overloads. Each must be
   * passed in on its own before it relies on its injected members.
   */
  @Override
  public void inject(BearerTokenAuthenticator bearerTokenAuthenticator) {
    injectBearerTokenAuthenticator(bearerTokenAuthenticator);
  }

  @Override
  public void inject(OAuthInterceptor oAuthInterceptor) {
    injectOAuthInterceptor(oAuthInterceptor);
  }

  @Override
  public void inject(OptionsView optionsView) {
    injectOptionsView(optionsView);
  }

  @Override
  public void inject(NextApproverFragment nextApproverFragment) {
    injectNextApproverFragment(nextApproverFragment);
  }

  @Override
  public void inject(ChooseApproverFragment chooseApproverFragment) {
    injectChooseApproverFragment(chooseApproverFragment);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(TaskDetailsActivity taskDetailsActivity) {
    injectTaskDetailsActivity(taskDetailsActivity);
  }

  @Override
  public void inject(UpdateAwardLevelFragment updateAwardLevelFragment) {
    injectUpdateAwardLevelFragment(updateAwardLevelFragment);
  }

  /**
   * Overload for the base fragment type. A fragment subclass passed under this static type
   * receives only what this helper sets.
   */
  @Override
  public void inject(PerformanceFragment performanceFragment) {
    injectPerformanceFragment(performanceFragment);
  }

  @Override
  public void inject(SpecialInstructionsFragment specialInstructionsFragment) {
    injectSpecialInstructionsFragment(specialInstructionsFragment);
  }

  @Override
  public void inject(DeclineAwardActivity declineAwardActivity) {
    injectDeclineAwardActivity(declineAwardActivity);
  }

  /**
   * Custom views are injected too. The view must call this itself, because nothing here reaches
   * views that are built from layouts.
   */
  @Override
  public void inject(RxNumberPicker rxNumberPicker) {
    injectRxNumberPicker(rxNumberPicker);
  }

  /**
   * The delegates (catalog prefs, user info, profile state) receive their preferences through
   * these calls. Until then, their injected fields are unset.
   */
  @Override
  public void inject(CatalogPrefsDelegate catalogPrefsDelegate) {
    injectCatalogPrefsDelegate(catalogPrefsDelegate);
  }

  @Override
  public void inject(ChooseIndividualFragment chooseIndividualFragment) {
    injectChooseIndividualFragment(chooseIndividualFragment);
  }

  @Override
  public void inject(ClaimUserTypeFragment claimUserTypeFragment) {
    injectClaimUserTypeFragment(claimUserTypeFragment);
  }

  @Override
  public void inject(ClaimCodeActivity claimCodeActivity) {
    injectClaimCodeActivity(claimCodeActivity);
  }

  @Override
  public void inject(CorporateValueFragment corporateValueFragment) {
    injectCorporateValueFragment(corporateValueFragment);
  }

  @Override
  public void inject(PerformanceFirebaseMessagingService performanceFirebaseMessagingService) {
    injectPerformanceFirebaseMessagingService(performanceFirebaseMessagingService);
  }

  @Override
  public void inject(NotificationsActivity notificationsActivity) {
    injectNotificationsActivity(notificationsActivity);
  }

  @Override
  public void inject(ECardDetailsFragment eCardDetailsFragment) {
    injectECardDetailsFragment(eCardDetailsFragment);
  }

  /**
   * RxApiService can be filled through this overload as well as being handed to activities and
   * dialog fragments by getRxApiService() in the helpers above.
   */
  @Override
  public void inject(RxApiService rxApiService) {
    injectRxApiService(rxApiService);
  }

  @Override
  public void inject(NotificationsAdapter notificationsAdapter) {
    injectNotificationsAdapter(notificationsAdapter);
  }

  @Override
  public void inject(AppreciateActivity appreciateActivity) {
    injectAppreciateActivity(appreciateActivity);
  }

  @Override
  public void inject(RecognitionHistoryFragment recognitionHistoryFragment) {
    injectRecognitionHistoryFragment(recognitionHistoryFragment);
  }

  @Override
  public void inject(HistoryViewHolder historyViewHolder) {
    injectHistoryViewHolder(historyViewHolder);
  }

  @Override
  public void inject(AddShippingAddressBody addShippingAddressBody) {
    injectAddShippingAddressBody(addShippingAddressBody);
  }

  @Override
  public void inject(ImageViewerActivity imageViewerActivity) {
    injectImageViewerActivity(imageViewerActivity);
  }

  @Override
  public void inject(AwardDetailsFragment awardDetailsFragment) {
    injectAwardDetailsFragment(awardDetailsFragment);
  }

  @Override
  public void inject(PendingAwardDetailsFragment pendingAwardDetailsFragment) {
    injectPendingAwardDetailsFragment(pendingAwardDetailsFragment);
  }

  @Override
  public void inject(UserInfoDelegate userInfoDelegate) {
    injectUserInfoDelegate(userInfoDelegate);
  }

  @Override
  public void inject(SocialWallViewHolder socialWallViewHolder) {
    injectSocialWallViewHolder(socialWallViewHolder);
  }

  @Override
  public void inject(SocialWallViewsFragment socialWallViewsFragment) {
    injectSocialWallViewsFragment(socialWallViewsFragment);
  }

  @Override
  public void inject(SocialWallFragment socialWallFragment) {
    injectSocialWallFragment(socialWallFragment);
  }

  @Override
  public void inject(SocialWallFollowViewHolder socialWallFollowViewHolder) {
    injectSocialWallFollowViewHolder(socialWallFollowViewHolder);
  }

  @Override
  public void inject(SocialWallDetailsActivity socialWallDetailsActivity) {
    injectSocialWallDetailsActivity(socialWallDetailsActivity);
  }

  @Override
  public void inject(SocialWallDetailsFragment socialWallDetailsFragment) {
    injectSocialWallDetailsFragment(socialWallDetailsFragment);
  }

  @Override
  public void inject(SocialWallFollowDialogFragment socialWallFollowDialogFragment) {
    injectSocialWallFollowDialogFragment(socialWallFollowDialogFragment);
  }

  @Override
  public void inject(ProfileStateDelegate profileStateDelegate) {
    injectProfileStateDelegate(profileStateDelegate);
  }

  @Override
  public void inject(PeopleSearchActivity peopleSearchActivity) {
    injectPeopleSearchActivity(peopleSearchActivity);
  }

  @Override
  public void inject(PeopleSearchFragment peopleSearchFragment) {
    injectPeopleSearchFragment(peopleSearchFragment);
  }

  @Override
  public void inject(PeopleSearchDetailsActivity peopleSearchDetailsActivity) {
    injectPeopleSearchDetailsActivity(peopleSearchDetailsActivity);
  }

  @Override
  public void inject(PeopleSearchDetailsFragment peopleSearchDetailsFragment) {
    injectPeopleSearchDetailsFragment(peopleSearchDetailsFragment);
  }

  /**
   * RxAuthService has the same dual role. It is a target here and is also handed to activities by
   * getRxAuthService().
   */
  @Override
  public void inject(RxAuthService rxAuthService) {
    injectRxAuthService(rxAuthService);
  }

  @Override
  public void inject(AwardLikesActivity awardLikesActivity) {
    injectAwardLikesActivity(awardLikesActivity);
  }

  @Override
  public void inject(DashboardDetailsActivity dashboardDetailsActivity) {
    injectDashboardDetailsActivity(dashboardDetailsActivity);
  }

  @Override
  public void inject(CultureCloudLaunchActivity cultureCloudLaunchActivity) {
    injectCultureCloudLaunchActivity(cultureCloudLaunchActivity);
  }

  @Override
  public void inject(DashboardDetailsFragment dashboardDetailsFragment) {
    injectDashboardDetailsFragment(dashboardDetailsFragment);
  }

  @Override
  public void inject(LandingScreenActivity landingScreenActivity) {
    injectLandingScreenActivity(landingScreenActivity);
  }

  /**
   * Overload for BaseActivity itself. Subclasses with their own overload (for example
   * SettingsActivity or LandingScreenActivity) should be passed under their own type so that their
   * additional members are set.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(RankingScaleView rankingScaleView) {
    injectRankingScaleView(rankingScaleView);
  }

  @Override
  public void inject(AlertsFragment alertsFragment) {
    injectAlertsFragment(alertsFragment);
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  @Override
  public void inject(ForceUpdateActivity forceUpdateActivity) {
    injectForceUpdateActivity(forceUpdateActivity);
  }

  @Override
  public void inject(GroupAwardDetailsFragment groupAwardDetailsFragment) {
    injectGroupAwardDetailsFragment(groupAwardDetailsFragment);
  }

  @Override
  public void inject(SingleAwardDetailsFragment singleAwardDetailsFragment) {
    injectSingleAwardDetailsFragment(singleAwardDetailsFragment);
  }

  @Override
  public void inject(SuccessDialog successDialog) {
    injectSuccessDialog(successDialog);
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
    injectFavoritesFragment(favoritesFragment);
  }

  @Override
  public void inject(EProductView eProductView) {
    injectEProductView(eProductView);
  }

  @Override
  public void inject(EProductCategoryFragment eProductCategoryFragment) {
    injectEProductCategoryFragment(eProductCategoryFragment);
  }

  @Override
  public void inject(DashboardTabsFragment dashboardTabsFragment) {
    injectDashboardTabsFragment(dashboardTabsFragment);
  }

  @Override
  public void inject(PeopleSearchListItemView peopleSearchListItemView) {
    injectPeopleSearchListItemView(peopleSearchListItemView);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(ChoosePeopleTabsFragment choosePeopleTabsFragment) {
    injectChoosePeopleTabsFragment(choosePeopleTabsFragment);
  }

  @Override
  public void inject(PendingHistoryViewHolder pendingHistoryViewHolder) {
    injectPendingHistoryViewHolder(pendingHistoryViewHolder);
  }

  @Override
  public void inject(ChooseCCListFragment chooseCCListFragment) {
    injectChooseCCListFragment(chooseCCListFragment);
  }

  @Override
  public void inject(SimpleRecognitionFragment simpleRecognitionFragment) {
    injectSimpleRecognitionFragment(simpleRecognitionFragment);
  }
}
