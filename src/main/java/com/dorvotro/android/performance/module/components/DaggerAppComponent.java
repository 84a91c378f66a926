package com.dorvotro.android.performance.module.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvotro.android.performance.PerformanceApplication;
import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.model.manager.DetailedUserInfo;
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate;
import com.dorvotro.android.performance.module.modules.AppModule;
import com.dorvotro.android.performance.module.modules.AppModule_ProvideContextFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesClaimCodeRequestFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesPicassoFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesSharedDataFactory;
import com.dorvotro.android.performance.module.modules.AppModule_ProvidesSharedPreferencesFactory;
import com.dorvotro.android.performance.module.modules.GsonModule_ProvideLowerCaseGsonFactory;
import com.dorvotro.android.performance.module.modules.NetworkApiModule;
import com.dorvotro.android.performance.module.modules.NetworkAuthModule;
import com.dorvotro.android.performance.module.modules.OkHttpClientModule_ProvidesOkHttpClientFactory;
import com.dorvotro.android.performance.module.modules.OkHttpClientModule_ProvidesPicassoOkHttpClientFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCatalogGroupSelectedItemFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCatalogGroupsResponseFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCatalogSelectedItemFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesClientSecretFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesClientStringsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCurrentUserInfoFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesCustomerPropertiesFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesGdprSessionTokenFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesNominationStateFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesPrimaryColorFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesProfileStateFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesRecentRecipientsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesRoleFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesSecondaryColorFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTargetApiEndpointFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamListFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamRecognitionsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamUserDetailedInfosFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesTeamUserDetailsFactory;
import com.dorvotro.android.performance.module.modules.PreferenceModule_ProvidesUserDetailsFactory;
import com.dorvotro.android.performance.network.Api;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.auth.AccountAuthenticator;
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService;
import com.dorvotro.android.performance.network.model.ClientSecret;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest;
import com.dorvotro.android.performance.network.model.team.Team;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserChecked;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.activities.SplashActivity;
import com.dorvotro.android.performance.ui.activities.auth.PairActivity;
import com.dorvotro.android.performance.ui.activities.home.MainActivity;
import com.dorvotro.android.performance.ui.base.activities.PerformanceActivity;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment;
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment;
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment;
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardTypeFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.EDetailsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountrySelectionActivity;
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFragment;
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleFragmentGive;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.CartView;
import com.dorvotro.android.performance.view.imageview.CircleImageView;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Object graph for the application. Every preference, Gson, OkHttp and Picasso binding below sits
 * behind a DoubleCheck provider. Each is created at most once per component instance and then
 * shared by every class injected from that component. Two components built separately do not share
 * these objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as fields because the private getters below call these modules directly instead of going
   * through a factory. The preference, Gson and OkHttp modules are only needed while initialize
   * wires their factories, so no field holds them.
   */
  private AppModule appModule;

  private NetworkApiModule networkApiModule;

  private NetworkAuthModule networkAuthModule;

  /**
   * Every provider field is assigned exactly once in initialize and never changed afterwards. They
   * are null until the constructor returns.
   */
  private Provider<ClaimCodeRequest> providesClaimCodeRequestProvider;

  private Provider<ObjectPreference<ClientSecret>> providesClientSecretProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<SharedData> providesSharedDataProvider;

  private Provider<ObjectPreference<Role>> providesRoleProvider;

  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ObjectPreference<Team>> providesTeamListProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<EnumPreference<ApiEndpoint>> providesTargetApiEndpointProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<Gson> provideLowerCaseGsonProvider;

  private Provider<ColorPreference> providesSecondaryColorProvider;

  private Provider<ObjectPreference<CustomerProperties>> providesCustomerPropertiesProvider;

  private Provider<GdprSessionTokenPreference> providesGdprSessionTokenProvider;

  /**
   * There are two separate OkHttpClient providers. This one is built from the context and feeds
   * the API and auth services. providesPicassoOkHttpClientProvider is built without a context and
   * only feeds Picasso. The two yield different client instances.
   */
  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<ObjectPreference<Map<String, UserInfo>>> providesUserDetailsProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<OkHttpClient> providesPicassoOkHttpClientProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<Set<UserChecked>>> providesRecentRecipientsProvider;

  private Provider<ObjectPreference<ArrayList<UserInfo>>> providesTeamUserDetailsProvider;

  private Provider<ObjectPreference<ArrayList<Team.TeamRecognition>>> providesTeamRecognitionsProvider;

  private Provider<ObjectPreference<ArrayList<DetailedUserInfo>>> providesTeamUserDetailedInfosProvider;

  /**
   * Private, so instances are made only through builder(). All wiring happens in initialize before
   * the component can be used.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Not cached: each call asks the module for a new service, passing the shared endpoint
   * preference, the shared Gson and the shared OkHttpClient. A null result from the module throws
   * NullPointerException with the message below instead of being handed on.
   */
  private Api.PerformanceService getNamedPerformanceService() {
    return Preconditions.checkNotNull(networkApiModule.providesPerformanceService(providesTargetApiEndpointProvider.get(), provideLowerCaseGsonProvider.get(), providesOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a fresh RxApiService and a fresh PerformanceService on every call, so callers injected
   * at different times do not share one. The context is checked for null on its own before use.
   */
  private RxApiService getRxApiService() {
    return Preconditions.checkNotNull(networkApiModule.providesRxApiService(Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), getNamedPerformanceService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same construction as the API service but through the auth module. It shares the endpoint
   * preference, Gson and OkHttpClient instances with the API service.
   */
  private Api.PerformanceAuthService getNamedPerformanceAuthService() {
    return Preconditions.checkNotNull(networkAuthModule.providesPerformanceAuthService(providesTargetApiEndpointProvider.get(), provideLowerCaseGsonProvider.get(), providesOkHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates its own auth service, so the RxAuthService here and the AccountAuthenticator
   * below never share a PerformanceAuthService instance.
   */
  private RxAuthService getRxAuthService() {
    return Preconditions.checkNotNull(networkAuthModule.providesAuthenticationService(Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), getNamedPerformanceAuthService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private AccountAuthenticator getAccountAuthenticator() {
    return Preconditions.checkNotNull(networkAuthModule.providesAccountAuthenticator(Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method"), getNamedPerformanceAuthService()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Order matters here. Each factory create call captures the provider object it is given, not the
   * field, so a provider must be assigned before any line that passes it. Moving a line above a
   * provider it depends on would capture null, and the first get on it would throw
   * NullPointerException.
   */
  private void initialize(final Builder builder) {
    // Left unwrapped, so each get calls appModule.provideContext again. Whether that returns the
    // same object is up to the module.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // Must follow the context provider and precede every preference provider below, since all of
    // them read from this one SharedPreferences instance.
    this.providesSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesSharedPreferencesFactory.create(builder.appModule, provideContextProvider));
    this.providesPrimaryColorProvider = DoubleCheck.provider(PreferenceModule_ProvidesPrimaryColorFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    this.providesSecondaryColorProvider = DoubleCheck.provider(PreferenceModule_ProvidesSecondaryColorFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    // Set before the first preference that deserializes stored JSON (current user info), since
    // those factories take this Gson provider.
    this.provideLowerCaseGsonProvider = DoubleCheck.provider(GsonModule_ProvideLowerCaseGsonFactory.create(builder.gsonModule));
    this.providesCurrentUserInfoProvider = DoubleCheck.provider(PreferenceModule_ProvidesCurrentUserInfoFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTargetApiEndpointProvider = DoubleCheck.provider(PreferenceModule_ProvidesTargetApiEndpointFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    // Copied here because the getters call appModule.provideContext directly. Calling one of them
    // before this line ran would throw NullPointerException.
    this.appModule = builder.appModule;
    // Needs only the context. It must be in place before any getter builds a service from it.
    this.providesOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesOkHttpClientFactory.create(builder.okHttpClientModule, provideContextProvider));
    this.networkApiModule = builder.networkApiModule;
    this.providesClientStringsProvider = DoubleCheck.provider(PreferenceModule_ProvidesClientStringsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesProfileStateProvider = DoubleCheck.provider(PreferenceModule_ProvidesProfileStateFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    // The Picasso client has no context dependency. It must be assigned before the Picasso
    // provider on the next line, which captures it.
    this.providesPicassoOkHttpClientProvider = DoubleCheck.provider(OkHttpClientModule_ProvidesPicassoOkHttpClientFactory.create(builder.okHttpClientModule));
    this.providesPicassoProvider = DoubleCheck.provider(AppModule_ProvidesPicassoFactory.create(builder.appModule, provideContextProvider, providesPicassoOkHttpClientProvider));
    this.networkAuthModule = builder.networkAuthModule;
    this.providesRoleProvider = DoubleCheck.provider(PreferenceModule_ProvidesRoleFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesGdprSessionTokenProvider = DoubleCheck.provider(PreferenceModule_ProvidesGdprSessionTokenFactory.create(builder.preferenceModule, providesSharedPreferencesProvider));
    this.providesCatalogGroupsResponseProvider = DoubleCheck.provider(PreferenceModule_ProvidesCatalogGroupsResponseFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesCatalogGroupSelectedItemProvider = DoubleCheck.provider(PreferenceModule_ProvidesCatalogGroupSelectedItemFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesCatalogSelectedItemProvider = DoubleCheck.provider(PreferenceModule_ProvidesCatalogSelectedItemFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesRecentRecipientsProvider = DoubleCheck.provider(PreferenceModule_ProvidesRecentRecipientsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesNominationStateProvider = DoubleCheck.provider(PreferenceModule_ProvidesNominationStateFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamListProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamListFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamUserDetailsProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamUserDetailsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamRecognitionsProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamRecognitionsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesCustomerPropertiesProvider = DoubleCheck.provider(PreferenceModule_ProvidesCustomerPropertiesFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesClientSecretProvider = DoubleCheck.provider(PreferenceModule_ProvidesClientSecretFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    // Shared data and the claim code request depend only on the app module, so they have no
    // ordering constraint against the preference providers.
    this.providesSharedDataProvider = DoubleCheck.provider(AppModule_ProvidesSharedDataFactory.create(builder.appModule));
    this.providesClaimCodeRequestProvider = DoubleCheck.provider(AppModule_ProvidesClaimCodeRequestFactory.create(builder.appModule));
    this.providesUserDetailsProvider = DoubleCheck.provider(PreferenceModule_ProvidesUserDetailsFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
    this.providesTeamUserDetailedInfosProvider = DoubleCheck.provider(PreferenceModule_ProvidesTeamUserDetailedInfosFactory.create(builder.preferenceModule, provideLowerCaseGsonProvider, providesSharedPreferencesProvider));
  }

  /**
   * The overload is chosen by the argument's static type at compile time. A MainActivity passed
   * through a PerformanceActivity reference is handled by the PerformanceActivity overload, not
   * the MainActivity one.
   */
  @Override
  public void inject(PerformanceApplication performanceApplication) {
    injectPerformanceApplication(performanceApplication);
  }

  @Override
  public void inject(PairActivity pairActivity) {
    injectPairActivity(pairActivity);
  }

  @Override
  public void inject(PerformanceActivity performanceActivity) {
    injectPerformanceActivity(performanceActivity);
  }

  @Override
  public void inject(PerformanceDialogFragment performanceDialogFragment) {
    injectPerformanceDialogFragment(performanceDialogFragment);
  }

  @Override
  public void inject(ClientSecretDelegate clientSecretDelegate) {
    injectClientSecretDelegate(clientSecretDelegate);
  }

  @Override
  public void inject(AccountAuthenticatorService accountAuthenticatorService) {
    injectAccountAuthenticatorService(accountAuthenticatorService);
  }

  @Override
  public void inject(AwardLevelFragment awardLevelFragment) {
    injectAwardLevelFragment(awardLevelFragment);
  }

  @Override
  public void inject(EDetailsFragment eDetailsFragment) {
    injectEDetailsFragment(eDetailsFragment);
  }

  @Override
  public void inject(TasksFragment tasksFragment) {
    injectTasksFragment(tasksFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(UniversalCatalogFragment universalCatalogFragment) {
    injectUniversalCatalogFragment(universalCatalogFragment);
  }

  @Override
  public void inject(CatalogFragment catalogFragment) {
    injectCatalogFragment(catalogFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(BankCountrySelectionActivity bankCountrySelectionActivity) {
    injectBankCountrySelectionActivity(bankCountrySelectionActivity);
  }

  @Override
  public void inject(FilterBody filterBody) {
    injectFilterBody(filterBody);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BankCountryBody bankCountryBody) {
    injectBankCountryBody(bankCountryBody);
  }

  @Override
  public void inject(ItemDescriptionBodyFragment itemDescriptionBodyFragment) {
    injectItemDescriptionBodyFragment(itemDescriptionBodyFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    injectCartFragment(cartFragment);
  }

  @Override
  public void inject(CartView cartView) {
    injectCartView(cartView);
  }

  @Override
  public void inject(PaymentFragment paymentFragment) {
    injectPaymentFragment(paymentFragment);
  }

  @Override
  public void inject(ShippingAddressesFragment shippingAddressesFragment) {
    injectShippingAddressesFragment(shippingAddressesFragment);
  }

  @Override
  public void inject(ChoosePeopleFragment choosePeopleFragment) {
    injectChoosePeopleFragment(choosePeopleFragment);
  }

  @Override
  public void inject(ChoosePeopleFragmentGive choosePeopleFragmentGive) {
    injectChoosePeopleFragmentGive(choosePeopleFragmentGive);
  }

  @Override
  public void inject(ChoosePresentersFragment choosePresentersFragment) {
    injectChoosePresentersFragment(choosePresentersFragment);
  }

  @Override
  public void inject(ChooseUserOptionFragment chooseUserOptionFragment) {
    injectChooseUserOptionFragment(chooseUserOptionFragment);
  }

  @Override
  public void inject(AwardTypeFragment awardTypeFragment) {
    injectAwardTypeFragment(awardTypeFragment);
  }

  @Override
  public void inject(ProgramFragment programFragment) {
    injectProgramFragment(programFragment);
  }

  @Override
  public void inject(EProductFragment eProductFragment) {
    injectEProductFragment(eProductFragment);
  }

  @Override
  public void inject(CoreValueFragment coreValueFragment) {
    injectCoreValueFragment(coreValueFragment);
  }

  @Override
  public void inject(CircleImageView circleImageView) {
    injectCircleImageView(circleImageView);
  }

  @Override
  public void inject(BaseNominationFragment baseNominationFragment) {
    injectBaseNominationFragment(baseNominationFragment);
  }

  @Override
  public void inject(AddPointsFragment addPointsFragment) {
    injectAddPointsFragment(addPointsFragment);
  }

  @Override
  public void inject(WizardFragment wizardFragment) {
    injectWizardFragment(wizardFragment);
  }
}
