package com.dorvotro.android.performance.module.components;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.module.modules.AppModule;
import com.dorvotro.android.performance.module.modules.GsonModule;
import com.dorvotro.android.performance.module.modules.NetworkApiModule;
import com.dorvotro.android.performance.module.modules.NetworkAuthModule;
import com.dorvotro.android.performance.module.modules.OkHttpClientModule;
import com.dorvotro.android.performance.module.modules.PreferenceModule;
import com.dorvotro.android.performance.network.auth.OAuthRefreshTokenInterceptor;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.adapters.CatalogFavoritesAdapter;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductCategoryAdapter;
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter;
import com.dorvotro.android.performance.ui.adapters.viewholders.PendingHistoryViewHolder;
import com.dorvotro.android.performance.ui.adapters.viewholders.PendingHistoryViewHolder_MembersInjector;
import com.dorvotro.android.performance.ui.adapters.viewholders.dashboard.DashBoardSocialWallViewHolder;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleTabsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment;
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment;
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.ECardView;
import com.dorvotro.android.performance.view.EProductView;
import com.dorvotro.android.performance.view.EProductView_MembersInjector;
import com.dorvotro.android.performance.view.PeopleSearchListItemView;
import com.dorvotro.android.performance.view.PeopleSearchListItemView_MembersInjector;
import com.squareup.picasso.Picasso;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Component that fills the fields of fragments, views and view holders from module bindings. Each
 * Provider field is read through get() at every injection, so whether two targets share one object
 * depends on that provider, not on this class.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;

  private NetworkApiModule networkApiModule;

  private NetworkAuthModule networkAuthModule;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  private Provider<ObjectPreference<Map<String, UserInfo>>> providesUserDetailsProvider;

  private Provider<ObjectPreference<ArrayList<DetailedUserInfo>>>
      providesTeamUserDetailedInfosProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>>
      providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<SharedData> providesSharedDataProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  /**
   * Fields declared for PerformanceFragment are filled first, then the fragment's own.
   * getRxApiService() is called once per field that takes it, here for the base field and again
   * for mRxApiService.
   */
  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    FavoritesFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    FavoritesFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    FavoritesFragment_MembersInjector.injectMRxApiService(instance, getRxApiService());
    // A new adapter is created for each injected fragment, so no two fragments share adapter
    // state.
    FavoritesFragment_MembersInjector.injectMCatalogFavoritesAdapter(
        instance, new CatalogFavoritesAdapter());
    return instance;
  }

  private EProductView injectEProductView(EProductView instance) {
    EProductView_MembersInjector.injectMPicasso(instance, providesPicassoProvider.get());
    return instance;
  }

  /**
   * Injection follows the field hierarchy: PerformanceFragment fields, then BaseNominationFragment
   * fields (nomination state and SharedData), then this fragment's adapter.
   */
  private EProductCategoryFragment injectEProductCategoryFragment(EProductCategoryFragment instance) {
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
    // A fresh adapter per fragment instance.
    EProductCategoryFragment_MembersInjector.injectMAdapter(instance, new EProductCategoryAdapter());
    return instance;
  }

  /**
   * The current user preference comes from the same provider for both the base
   * mCurrentUserInfoPref and mUserInfoPref here. After the base fields, every team-related
   * preference the dashboard reads is supplied.
   */
  private DashboardTabsFragment injectDashboardTabsFragment(
      DashboardTabsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    DashboardTabsFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    DashboardTabsFragment_MembersInjector.injectMTeamList(
        instance, providesTeamListProvider.get());
    DashboardTabsFragment_MembersInjector.injectMTeamUserInfos(
        instance, providesTeamUserDetailsProvider.get());
    DashboardTabsFragment_MembersInjector.injectMAvailableUserInfos(
        instance, providesUserDetailsProvider.get());
    DashboardTabsFragment_MembersInjector.injectMDetailedUserInfos(
        instance, providesTeamUserDetailedInfosProvider.get());
    DashboardTabsFragment_MembersInjector.injectMTeamRecognitions(
        instance, providesTeamRecognitionsProvider.get());
    return instance;
  }

  /**
   * Views and view holders take only the preferences they declare, none of the fragment base
   * fields.
   */
  private PeopleSearchListItemView injectPeopleSearchListItemView(PeopleSearchListItemView instance) {
    PeopleSearchListItemView_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    return instance;
  }

  /**
   * Same base fields as the other fragments, plus the role preference.
   */
  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    NotificationsFragment_MembersInjector.injectMRolePref(
        instance, providesRoleProvider.get());
    return instance;
  }

  /**
   * Takes only the base and nomination fields and declares none of its own.
   */
  private ChoosePeopleTabsFragment injectChoosePeopleTabsFragment(ChoosePeopleTabsFragment instance) {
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
    return instance;
  }

  /**
   * Like ChoosePeopleTabsFragment, plus a second reference to the current user preference from the
   * same provider as the base field.
   */
  private ChoosePeopleTabsFragmentGive injectChoosePeopleTabsFragmentGive(ChoosePeopleTabsFragmentGive instance) {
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
    ChoosePeopleTabsFragmentGive_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  private PendingHistoryViewHolder injectPendingHistoryViewHolder(PendingHistoryViewHolder instance) {
    PendingHistoryViewHolder_MembersInjector.injectClientStringPref(
        instance, providesClientStringsProvider.get());
    return instance;
  }

  /**
   * The adapter is created fresh before the user preference is set. Neither value depends on the
   * other.
   */
  private ChooseCCListFragment injectChooseCCListFragment(ChooseCCListFragment instance) {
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
    ChooseCCListFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChooseCCListFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * The recent-recipients preference holds a Set, so a recipient appears at most once by the
   * equality rules of UserChecked. The recipient adapter is new for each fragment.
   */
  private SimpleRecognitionFragment injectSimpleRecognitionFragment(SimpleRecognitionFragment instance) {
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
    SimpleRecognitionFragment_MembersInjector.injectMRecentRecipientsPref(
        instance, providesRecentRecipientsProvider.get());
    SimpleRecognitionFragment_MembersInjector.injectMRecipientAdapter(instance, new RecipientAdapter());
    return instance;
  }

  @Override
  public void inject(OAuthRefreshTokenInterceptor interceptor) {}

  @Override
  public void inject(DashBoardSocialWallViewHolder holder) {}

  @Override
  public void inject(ECardView view) {}

  /**
   * Collects module instances before the component is built. appModule must be set. Any other
   * module left unset is created with its no-argument constructor in build().
   */
  public static final class Builder {
    private AppModule appModule;

    private OkHttpClientModule okHttpClientModule;

    private GsonModule gsonModule;

    private PreferenceModule preferenceModule;

    private NetworkApiModule networkApiModule;

    private NetworkAuthModule networkAuthModule;

    /**
     * Private: only code inside DaggerAppComponent can create a Builder.
     */
    private Builder() {}

    /**
     * Fails fast with IllegalStateException when appModule is missing, because it has no default.
     * The defaults below are independent of each other, so their order does not matter. A module
     * set through its setter is kept as given.
     */
    public AppComponent build() {
      if (appModule == null) {
        // The message uses the canonical class name, so the error names the missing module in
        // full.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (preferenceModule == null) {
        this.preferenceModule = new PreferenceModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      if (okHttpClientModule == null) {
        this.okHttpClientModule = new OkHttpClientModule();
      }
      if (networkApiModule == null) {
        this.networkApiModule = new NetworkApiModule();
      }
      if (networkAuthModule == null) {
        this.networkAuthModule = new NetworkAuthModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected here, which throws NullPointerException at the call site, not later in
      // build(). Calling a setter twice keeps only the last module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder okHttpClientModule(OkHttpClientModule okHttpClientModule) {
      // Same null rule as appModule. When left unset, build() supplies a new OkHttpClientModule.
      this.okHttpClientModule = Preconditions.checkNotNull(okHttpClientModule);
      return this;
    }

    public Builder gsonModule(GsonModule gsonModule) {
      // Null is rejected. When left unset, build() supplies a new GsonModule.
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }

    public Builder preferenceModule(PreferenceModule preferenceModule) {
      // Null is rejected. When left unset, build() supplies a new PreferenceModule.
      this.preferenceModule = Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    public Builder networkApiModule(NetworkApiModule networkApiModule) {
      // Null is rejected. When left unset, build() supplies a new NetworkApiModule.
      this.networkApiModule = Preconditions.checkNotNull(networkApiModule);
      return this;
    }

    public Builder networkAuthModule(NetworkAuthModule networkAuthModule) {
      // Null is rejected. When left unset, build() supplies a new NetworkAuthModule.
      this.networkAuthModule = Preconditions.checkNotNull(networkAuthModule);
      return this;
    }
  }
}
