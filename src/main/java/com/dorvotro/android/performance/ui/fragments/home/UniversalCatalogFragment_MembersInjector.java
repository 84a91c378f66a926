/*
 * Fills the dependency fields of a UniversalCatalogFragment from ten Dagger providers. The
 * constructor and create() only store the providers, and no provider is asked for a value until
 * injectMembers runs. It first sets the five fields on the PerformanceFragment side through that
 * class's static injectors, then assigns the eight fields this fragment declares itself. Three
 * providers each feed two fields, one at each level, and every field gets the result of its own
 * get() call. The static methods at the end set one fragment field at a time without going through
 * any provider.
 */
package com.dorvotro.android.performance.ui.fragments.home;

import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references, not the values they produce, so one injector can serve
 * many fragment instances; each injectMembers call asks the providers again.
 */
public final class UniversalCatalogFragment_MembersInjector implements MembersInjector<UniversalCatalogFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * The providers from here down feed only fields declared by this fragment. The five above feed
   * the base-class fields, and three of them (API service, profile state, auth service) also feed
   * fragment fields.
   */
  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  /**
   * Stores the providers without calling them, so building the injector creates no service or
   * preference; a null provider is accepted here and only fails with a NullPointerException when
   * injectMembers calls get() on it.
   */
  public UniversalCatalogFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider_,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider_,
      Provider<RxAuthService> rxAuthServiceProvider_,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider_,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider_,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider_,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider_,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider_,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider_) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider_;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider_;
    this.rxAuthServiceProvider = rxAuthServiceProvider_;
    this.mClientStringPrefProvider = mClientStringPrefProvider_;
    this.mCatalogGroupsResponsePrefProvider = mCatalogGroupsResponsePrefProvider_;
    this.mCatalogPrefProvider = mCatalogPrefProvider_;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider_;
    this.mApiEndpointPrefProvider = mApiEndpointPrefProvider_;
    this.mCustomerInfoPrefProvider = mCustomerInfoPrefProvider_;
  }

  /**
   * Static factory that passes its ten providers to the constructor unchanged and in the same
   * order, returning the injector typed as the Dagger MembersInjector interface.
   */
  public static MembersInjector<UniversalCatalogFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider) {
    return new UniversalCatalogFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        mCatalogGroupsResponsePrefProvider,
        mCatalogPrefProvider,
        mCatalogGroupPrefProvider,
        mApiEndpointPrefProvider,
        mCustomerInfoPrefProvider);
  }

  /**
   * Base-class fields are set before the fragment's own fields, following the supertype-first
   * order of member injection; a provider that throws stops injection partway and leaves later
   * fields unset.
   */
  @Override
  public void injectMembers(UniversalCatalogFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // From here the fragment's own fields are written directly, which needs those fields to be
    // visible to this class in the same package.
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePrefProvider.get();
    instance.mCatalogPref = mCatalogPrefProvider.get();
    instance.mCatalogGroupPref = mCatalogGroupPrefProvider.get();
    // rxAuthServiceProvider was already asked once for the base-level field; this second get()
    // fills the fragment's own mRxAuthService, and whether both fields hold the same object
    // depends on how that provider is bound.
    instance.mRxAuthService = rxAuthServiceProvider.get();
    instance.mApiEndpointPref = mApiEndpointPrefProvider.get();
    // Same double lookup as above, here for the API service, and on the next line for the
    // profile-state preference.
    instance.mRxApiService = rxApiServiceProvider.get();
    instance.mProfileStatePref = profileStatePrefProvider.get();
    instance.mCustomerInfoPref = mCustomerInfoPrefProvider.get();
  }

  /**
   * Sets one fragment field directly and calls no provider; the seven static methods below follow
   * the same pattern for the other fragment-level fields.
   */
  public static void injectMCatalogGroupsResponsePref(UniversalCatalogFragment instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupsResponsePref) {
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePref;
  }

  public static void injectMCatalogPref(UniversalCatalogFragment instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(UniversalCatalogFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  /**
   * Sits alongside PerformanceFragment_MembersInjector.injectRxAuthService because the fragment
   * keeps its own mRxAuthService in addition to the field set through that base injector.
   */
  public static void injectMRxAuthService(UniversalCatalogFragment instance,
      RxAuthService mRxAuthService) {
    instance.mRxAuthService = mRxAuthService;
  }

  public static void injectMApiEndpointPref(UniversalCatalogFragment instance,
      EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }

  public static void injectMRxApiService(UniversalCatalogFragment instance,
      RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }

  public static void injectMProfileStatePref(UniversalCatalogFragment instance,
      ObjectPreference<ProfileState> mProfileStatePref) {
    instance.mProfileStatePref = mProfileStatePref;
  }

  /**
   * Last of the fragment-level setters; like the others it does a plain assignment with no check,
   * so a null argument is stored as is.
   */
  public static void injectMCustomerInfoPref(UniversalCatalogFragment instance,
      ObjectPreference<CustomerProperties> mCustomerInfoPref) {
    instance.mCustomerInfoPref = mCustomerInfoPref;
  }
}
