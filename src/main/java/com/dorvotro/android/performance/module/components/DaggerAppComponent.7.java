package com.dorvotro.android.performance.module.components;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate;
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate_MembersInjector;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity;
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity_MembersInjector;
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive;
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.BaseActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.activities.ImageViewerActivity;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity_MembersInjector;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment;
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Provider;

/*
 * Injection helpers that push the shared providers into several activities,
 * fragments, view holders and a delegate.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every provider below must be assigned before any inject method runs. A null provider makes the
   * first get() on it throw a NullPointerException, and injection then stops partway, leaving the
   * instance with only some fields set.
   */
  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  /**
   * Recent recipients are held as a Set, so a recipient that compares equal to one already stored
   * is kept only once.
   */
  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;

  /**
   * Fills an AppreciateActivity in place and returns the same instance. Fields go in from the most
   * general type down: PerformanceActivity first, then BaseActivity, then AppreciateActivity's
   * own. Keep that layering when adding fields so each injector only touches the level it belongs
   * to.
   */
  private AppreciateActivity injectAppreciateActivity(AppreciateActivity instance) {
    // Each getRxApiService() and get() call here is separate. Whether two fields end up sharing
    // one object depends on how that provider or method is scoped, not on this method.
    PerformanceActivity_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceActivity_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    // The user-info field and the current-user-info field two lines down both come from the
    // current-user provider. Changing one source without the other would let the two fields refer
    // to different preferences.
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
    // Client strings reach this activity twice: once through the PerformanceActivity field and
    // again here through the BaseActivity field. Both use the same provider.
    BaseActivity_MembersInjector.injectMClientString(instance, providesClientStringsProvider.get());
    BaseActivity_MembersInjector.injectMTeamList(instance, providesTeamListProvider.get());
    BaseActivity_MembersInjector.injectMTeamDetails(instance, providesTeamUserDetailsProvider.get());
    BaseActivity_MembersInjector.injectMTeamRecognitions(instance, providesTeamRecognitionsProvider.get());
    BaseActivity_MembersInjector.injectMCustomerInfoPref(instance, providesCustomerPropertiesProvider.get());
    // Team user details are set here and also at the BaseActivity level through
    // injectMTeamDetails. Both come from one provider, so they describe the same stored list.
    AppreciateActivity_MembersInjector.injectMTeamUserInfos(instance, providesTeamUserDetailsProvider.get());
    // Nomination state likewise goes into both the BaseActivity field and this activity's own
    // field from one provider.
    AppreciateActivity_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    return instance;
  }

  /**
   * Mirrors injectAppreciateActivity step for step. A field added to one of the two appreciate
   * flows usually needs the same line here, or one flow is left with an unset field.
   */
  private AppreciateActivityGive injectAppreciateActivityGive(AppreciateActivityGive instance) {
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
    AppreciateActivityGive_MembersInjector.injectMTeamUserInfos(instance, providesTeamUserDetailsProvider.get());
    AppreciateActivityGive_MembersInjector.injectNominationStatePref(instance, providesNominationStateProvider.get());
    return instance;
  }

  /**
   * This fragment gets only the five PerformanceFragment fields and has no injector of its own.
   */
  private RecognitionHistoryFragment injectRecognitionHistoryFragment(RecognitionHistoryFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * View holders have no base injector. Only the three fields listed here are set, so anything
   * else the holder reads must come from its own code.
   */
  private HistoryViewHolder injectHistoryViewHolder(HistoryViewHolder instance) {
    HistoryViewHolder_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    HistoryViewHolder_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    HistoryViewHolder_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Besides the PerformanceFragment fields, this screen receives the selected catalog and the
   * selected catalog group. These are the same preferences the activities hold through
   * BaseActivity.
   */
  private AddShippingAddressBody injectAddShippingAddressBody(AddShippingAddressBody instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    AddShippingAddressBody_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    AddShippingAddressBody_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Receives the full PerformanceActivity and BaseActivity set and nothing of its own. Keep it in
   * step with the base lists used by the appreciate activities.
   */
  private ImageViewerActivity injectImageViewerActivity(ImageViewerActivity instance) {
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
    return instance;
  }

  /**
   * Besides the base fragment fields, the fragment's own user-info field is fed from the
   * current-user provider. That is the same source as the base current-user field.
   */
  private AwardDetailsFragment injectAwardDetailsFragment(AwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    AwardDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Same shape as injectAwardDetailsFragment: base fragment fields plus a user-info field from the
   * current-user provider.
   */
  private PendingAwardDetailsFragment injectPendingAwardDetailsFragment(PendingAwardDetailsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    PendingAwardDetailsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * The delegate's only field receives the value returned by get() at injection time, not the
   * provider itself.
   */
  private UserInfoDelegate injectUserInfoDelegate(UserInfoDelegate instance) {
    UserInfoDelegate_MembersInjector.injectUserInfoPrefLazy(instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Sets just client strings and profile state. The holder gets no Picasso or user-info preference
   * from here.
   */
  private SocialWallViewHolder injectSocialWallViewHolder(SocialWallViewHolder instance) {
    SocialWallViewHolder_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallViewHolder_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Takes the base fragment fields plus its own copies of Picasso, user info, catalog selection,
   * endpoint and role.
   */
  private SocialWallViewsFragment injectSocialWallViewsFragment(SocialWallViewsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMCatalogPref(instance, providesCatalogSelectedItemProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMCatalogGroupPref(instance, providesCatalogGroupSelectedItemProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMCatalogGroupsResponsePref(instance, providesCatalogGroupsResponseProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMApiEndpointPref(instance, providesTargetApiEndpointProvider.get());
    SocialWallViewsFragment_MembersInjector.injectMRolePref(instance, providesRoleProvider.get());
    // This second getRxApiService() call fills the fragment's own service field, separate from the
    // PerformanceFragment one set first. Either call can be the one a later change needs to keep.
    SocialWallViewsFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Base fragment fields plus one more API service field of its own.
   */
  private SocialWallFragment injectSocialWallFragment(SocialWallFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, providesClientStringsProvider.get());
    // This is a separate call from the one at the top of this method. Whether both fields hold the
    // same service object depends on how getRxApiService() builds it.
    SocialWallFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  /**
   * Only profile state is injected. Every other value this holder uses has to reach it some other
   * way.
   */
  private SocialWallFollowViewHolder injectSocialWallFollowViewHolder(SocialWallFollowViewHolder instance) {
    SocialWallFollowViewHolder_MembersInjector.injectProfileStatePref(instance, providesProfileStateProvider.get());
    return instance;
  }
}
