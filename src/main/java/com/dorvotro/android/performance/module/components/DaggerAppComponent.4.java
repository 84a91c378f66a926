package com.dorvotro.android.performance.module.components;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter;
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter;
import com.dorvotro.android.performance.ui.adapters.PointOptionsAdapter;
import com.dorvotro.android.performance.ui.adapters.PresenterOptionAdapter;
import com.dorvotro.android.performance.ui.adapters.ShippingAddressAdapter;
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.ChoosePeoplesAdapterGive;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardTypeFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment;
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody;
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment;
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment_MembersInjector;
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFragment;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleFragmentGive;
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleFragmentGive_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.objects.SharedData;
import com.dorvotro.android.performance.util.objects.State;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.dorvotro.android.performance.view.CartView;
import com.dorvotro.android.performance.view.CartView_MembersInjector;
import com.dorvotro.android.performance.view.imageview.CircleImageView;
import com.dorvotro.android.performance.view.imageview.CircleImageView_MembersInjector;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

/**
 * Implements AppComponent by filling the injected fields of each fragment or view by hand. Every
 * fragment method injects in the same order: PerformanceFragment fields first, then
 * BaseNominationFragment fields where the type has them, then the type's own fields. Keep that
 * order when adding a field, so supertype state is in place before subtype fields are set.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider is read with get() at every injection. Whether two fragments receive the same
   * object therefore depends on how the provider was built, not on this class.
   */
  private Provider<Picasso> providesPicassoProvider;

  private Provider<ColorPreference> providesPrimaryColorProvider;

  private Provider<ObjectPreference<State>> providesNominationStateProvider;

  private Provider<SharedData> providesSharedDataProvider;

  private Provider<ObjectPreference<UserInfo>> providesCurrentUserInfoProvider;

  private Provider<ObjectPreference<ProfileState>> providesProfileStateProvider;

  private Provider<ObjectPreference<ClientStrings>> providesClientStringsProvider;

  private Provider<ObjectPreference<CatalogGroupsResponse>> providesCatalogGroupsResponseProvider;

  private Provider<ObjectPreference<Catalog>> providesCatalogSelectedItemProvider;

  private Provider<ObjectPreference<CatalogGroup>> providesCatalogGroupSelectedItemProvider;

  /**
   * Catalog screen. It gets the five PerformanceFragment fields plus three catalog preferences,
   * with no nomination state. It is the only one that also receives the catalog groups response.
   */
  private BankCountryBody injectBankCountryBody(BankCountryBody instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // BankCountryBody, ItemDescriptionBodyFragment, CartFragment, PaymentFragment and
    // ShippingAddressesFragment all read the same selected-catalog and selected-group providers.
    // Changing what those providers return changes it for all five screens at once.
    BankCountryBody_MembersInjector.injectMCatalogGroupsResponsePref(
        instance, providesCatalogGroupsResponseProvider.get());
    BankCountryBody_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    BankCountryBody_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Catalog screen that holds the API service twice: once in the PerformanceFragment field and
   * once in its own field.
   */
  private ItemDescriptionBodyFragment injectItemDescriptionBodyFragment(
      ItemDescriptionBodyFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    ItemDescriptionBodyFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    ItemDescriptionBodyFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    // This is a second, separate call to getRxApiService(). The two fields point at one object
    // only if getRxApiService() returns a shared instance.
    ItemDescriptionBodyFragment_MembersInjector.injectMRxApiService(
        instance, getRxApiService());
    return instance;
  }

  private CartFragment injectCartFragment(CartFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    CartFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    CartFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * A view, not a fragment, so it gets none of the PerformanceFragment fields. It receives only
   * the API service.
   */
  private CartView injectCartView(CartView instance) {
    CartView_MembersInjector.injectMRxApiService(instance, getRxApiService());
    return instance;
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    PaymentFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    PaymentFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Same base and catalog fields as the other catalog screens, plus a list adapter.
   */
  private ShippingAddressesFragment injectShippingAddressesFragment(
      ShippingAddressesFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // A new ShippingAddressAdapter is created on every injection, so adapter state never carries
    // over between fragment instances.
    ShippingAddressesFragment_MembersInjector.injectMAdapter(
        instance, new ShippingAddressAdapter());
    ShippingAddressesFragment_MembersInjector.injectMCatalogPref(
        instance, providesCatalogSelectedItemProvider.get());
    ShippingAddressesFragment_MembersInjector.injectMCatalogGroupPref(
        instance, providesCatalogGroupSelectedItemProvider.get());
    return instance;
  }

  /**
   * Nomination screen. It gets the PerformanceFragment fields, then the nomination state and
   * shared data, then its own adapter and user preference.
   */
  private ChoosePeopleFragment injectChoosePeopleFragment(ChoosePeopleFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, getRxApiService());
    PerformanceFragment_MembersInjector.injectProfileStatePref(
        instance, providesProfileStateProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, getRxAuthService());
    PerformanceFragment_MembersInjector.injectMClientStringPref(
        instance, providesClientStringsProvider.get());
    // Every nomination screen below reads these two providers. That is how their steps see the
    // same nomination state and SharedData, if the providers return one object.
    BaseNominationFragment_MembersInjector.injectNominationStatePref(
        instance, providesNominationStateProvider.get());
    BaseNominationFragment_MembersInjector.injectSharedData(
        instance, providesSharedDataProvider.get());
    // A fresh adapter per injection. ChoosePresentersFragment uses the same adapter class but gets
    // its own separate instance.
    ChoosePeopleFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    // The current-user preference is injected twice into this fragment, once as the base
    // mCurrentUserInfoPref and once as mUserInfoPref. The two come from separate get() calls on
    // the same provider.
    ChoosePeopleFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Counterpart of ChoosePeopleFragment with the same field set. The only difference is that it
   * takes ChoosePeoplesAdapterGive instead of ChoosePeoplesAdapter.
   */
  private ChoosePeopleFragmentGive injectChoosePeopleFragmentGive(
      ChoosePeopleFragmentGive instance) {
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
    // ChoosePeopleFragmentGive has its own members-injector, so this adapter type must match the
    // field declared there, not the one in ChoosePeopleFragment.
    ChoosePeopleFragmentGive_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapterGive());
    // As in ChoosePeopleFragment, the user preference is set both here and in the base field.
    ChoosePeopleFragmentGive_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * Receives ChoosePeoplesAdapter and a user preference, just like ChoosePeopleFragment. It has
   * its own injector, so the two fragments can change their fields independently.
   */
  private ChoosePresentersFragment injectChoosePresentersFragment(
      ChoosePresentersFragment instance) {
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
    ChoosePresentersFragment_MembersInjector.injectMChoosePeoplesAdapter(
        instance, new ChoosePeoplesAdapter());
    ChoosePresentersFragment_MembersInjector.injectMUserInfoPref(
        instance, providesCurrentUserInfoProvider.get());
    return instance;
  }

  /**
   * The only nomination screen that takes a PresenterOptionAdapter. It gets no extra user
   * preference beyond the base field.
   */
  private ChooseUserOptionFragment injectChooseUserOptionFragment(
      ChooseUserOptionFragment instance) {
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
    // A new adapter per injection, never shared between fragment instances.
    ChooseUserOptionFragment_MembersInjector.injectMUserOptionAdapter(
        instance, new PresenterOptionAdapter());
    return instance;
  }

  /**
   * Gets only the base and nomination fields and nothing of its own. EProductFragment and
   * BaseNominationFragment receive exactly the same set.
   */
  private AwardTypeFragment injectAwardTypeFragment(AwardTypeFragment instance) {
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
   * ProgramFragment and CoreValueFragment each get their own new OptionsAdapter. The two screens
   * never share one adapter instance.
   */
  private ProgramFragment injectProgramFragment(ProgramFragment instance) {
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
    ProgramFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    return instance;
  }

  /**
   * Lives in the eproduct package but still receives the nomination state and shared data, the
   * same as the appreciate screens.
   */
  private EProductFragment injectEProductFragment(EProductFragment instance) {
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

  private CoreValueFragment injectCoreValueFragment(CoreValueFragment instance) {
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
    CoreValueFragment_MembersInjector.injectMOptionsAdapter(instance, new OptionsAdapter());
    return instance;
  }

  /**
   * A view with no PerformanceFragment fields. It receives the image loader and the primary colour
   * preference only.
   */
  private CircleImageView injectCircleImageView(CircleImageView instance) {
    CircleImageView_MembersInjector.injectPicasso(instance, providesPicassoProvider.get());
    CircleImageView_MembersInjector.injectMPrimaryColorPref(
        instance, providesPrimaryColorProvider.get());
    return instance;
  }

  /**
   * Injects a BaseNominationFragment with only the fields declared up to that class. A subclass
   * passed in here would get none of its own fields set, so each subclass needs its own method
   * above.
   */
  private BaseNominationFragment injectBaseNominationFragment(BaseNominationFragment instance) {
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
   * Nomination screen with its own adapter. The adapter is created new on each injection, like the
   * other list adapters in this class.
   */
  private AddPointsFragment injectAddPointsFragment(AddPointsFragment instance) {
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
    // Set last, after the base and nomination fields, matching the supertype-first order used
    // throughout this class.
    AddPointsFragment_MembersInjector.injectPointOptionsAdapter(
        instance, new PointOptionsAdapter());
    return instance;
  }
}
