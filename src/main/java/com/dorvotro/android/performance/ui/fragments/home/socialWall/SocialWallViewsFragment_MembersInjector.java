/*
 * Fills the dependency fields of a SocialWallViewsFragment through Dagger's MembersInjector
 * interface. The constructor, or the static create factory, stores eleven providers without
 * resolving any of them. When injectMembers runs, it asks each provider for a value and writes it
 * into the fragment. It first fills the fields shared with other fragments through
 * PerformanceFragment_MembersInjector, then sets the fragment's own fields through the static
 * setters at the end of the class. Those setters can also be called on their own to set a single
 * field.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialWallViewsFragment_MembersInjector implements MembersInjector<SocialWallViewsFragment> {
  /**
   * The providers are only held here; get() is called on them only inside injectMembers, so
   * building this injector resolves none of the eleven dependencies.
   */
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * This one provider feeds two fields: the base-class current-user preference and the fragment's
   * own mUserInfoPref, each through its own get() call.
   */
  private final Provider<ObjectPreference<UserInfo>> userInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ObjectPreference<Catalog>> catalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider;

  private final Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider;

  private final Provider<ObjectPreference<Role>> rolePrefProvider;

  /**
   * No argument is checked, so a null provider goes unnoticed until injectMembers calls get() on
   * it and throws a NullPointerException.
   */
  public SocialWallViewsFragment_MembersInjector(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<Picasso> picassoProvider,
      Provider<ObjectPreference<Catalog>> catalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider,
      Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> rolePrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.userInfoPrefProvider = userInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.clientStringPrefProvider = clientStringPrefProvider;
    this.picassoProvider = picassoProvider;
    this.catalogPrefProvider = catalogPrefProvider;
    this.catalogGroupPrefProvider = catalogGroupPrefProvider;
    this.catalogGroupsResponsePrefProvider = catalogGroupsResponsePrefProvider;
    this.apiEndpointPrefProvider = apiEndpointPrefProvider;
    this.rolePrefProvider = rolePrefProvider;
  }

  /**
   * Forwards to the constructor in the same order. Because each parameter has a different
   * parameterized type, passing the arguments in the wrong order fails to compile instead of
   * mixing up fields.
   */
  public static MembersInjector<SocialWallViewsFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> userInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> clientStringPrefProvider,
      Provider<Picasso> picassoProvider,
      Provider<ObjectPreference<Catalog>> catalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> catalogGroupPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> catalogGroupsResponsePrefProvider,
      Provider<EnumPreference<ApiEndpoint>> apiEndpointPrefProvider,
      Provider<ObjectPreference<Role>> rolePrefProvider) {
    return new SocialWallViewsFragment_MembersInjector(rxApiServiceProvider, profileStatePrefProvider, userInfoPrefProvider, rxAuthServiceProvider, clientStringPrefProvider, picassoProvider, catalogPrefProvider, catalogGroupPrefProvider, catalogGroupsResponsePrefProvider, apiEndpointPrefProvider, rolePrefProvider);
  }

  /**
   * Fills five base-class fields first, then eight fields declared on the fragment. Each get()
   * call is separate, so a dependency that is used twice may give two different objects, depending
   * on how it is bound.
   */
  @Override
  public void injectMembers(SocialWallViewsFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, userInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, clientStringPrefProvider.get());
    injectMPicasso(instance, picassoProvider.get());
    // This is the second get() on userInfoPrefProvider. Whether mUserInfoPref and the base class's
    // current-user preference share one object depends on the binding's scope, not on this class.
    injectMUserInfoPref(instance, userInfoPrefProvider.get());
    injectMCatalogPref(instance, catalogPrefProvider.get());
    injectMCatalogGroupPref(instance, catalogGroupPrefProvider.get());
    injectMCatalogGroupsResponsePref(instance, catalogGroupsResponsePrefProvider.get());
    injectMApiEndpointPref(instance, apiEndpointPrefProvider.get());
    injectMRolePref(instance, rolePrefProvider.get());
    // rxApiServiceProvider is read again here, so the fragment gets its own mRxApiService in
    // addition to the base-class service set at the start of this method.
    injectMRxApiService(instance, rxApiServiceProvider.get());
  }

  /**
   * The static setters write straight into the fields, so those fields must not be private and
   * must be visible from this package. A null instance throws a NullPointerException on the
   * assignment.
   */
  public static void injectMPicasso(SocialWallViewsFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMUserInfoPref(SocialWallViewsFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  public static void injectMCatalogPref(SocialWallViewsFragment instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(SocialWallViewsFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  public static void injectMCatalogGroupsResponsePref(SocialWallViewsFragment instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupsResponsePref) {
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePref;
  }

  public static void injectMApiEndpointPref(SocialWallViewsFragment instance,
      EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }

  public static void injectMRolePref(SocialWallViewsFragment instance,
      ObjectPreference<Role> mRolePref) {
    instance.mRolePref = mRolePref;
  }

  /**
   * This setter is separate from PerformanceFragment_MembersInjector.injectRxApiService, because
   * it targets the field declared on this fragment rather than the base-class one.
   */
  public static void injectMRxApiService(SocialWallViewsFragment instance,
      RxApiService mRxApiService) {
    instance.mRxApiService = mRxApiService;
  }
}
