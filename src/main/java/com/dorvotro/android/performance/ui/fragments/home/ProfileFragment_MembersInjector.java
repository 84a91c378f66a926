/*
 * Fills a ProfileFragment's injected fields from javax.inject providers. The five fields inherited
 * from PerformanceFragment are set through PerformanceFragment_MembersInjector's static setters.
 * Six fields of its own are set through setters in this class: a Picasso, a second UserInfo
 * ObjectPreference, and ObjectPreference holders for Catalog, CatalogGroup, Role and
 * CatalogGroupsResponse. Ten providers feed eleven fields because one UserInfo provider serves
 * both mCurrentUserInfoPref and mUserInfoPref. The constructor or create stores the providers, and
 * injectMembers reads them with inherited fields first.
 */
package com.dorvotro.android.performance.ui.fragments.home;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.catalog.Catalog;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup;
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.services.RxAuthService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  /**
   * The single provider behind both UserInfo fields; its get is called twice per injection, once
   * for each field.
   */
  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Read once per injection and assigned unchanged to mPicasso; how images are loaded depends on
   * the Picasso the provider supplies.
   */
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  /**
   * Stores providers in the same positional order as create: the inherited-field providers first,
   * then Picasso, Catalog, CatalogGroup, Role and CatalogGroupsResponse.
   */
  public ProfileFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<Picasso> mPicassoProvider, Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefAndMUserInfoPrefProvider = mCurrentUserInfoPrefAndMUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
    this.mRolePrefProvider = mRolePrefProvider;
    this.mCatalogGroupsResponsePrefProvider = mCatalogGroupsResponsePrefProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefAndMUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<Picasso> mPicassoProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider) {
    return new ProfileFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefAndMUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        mPicassoProvider,
        mCatalogPrefProvider,
        mCatalogGroupPrefProvider,
        mRolePrefProvider,
        mCatalogGroupsResponsePrefProvider);
  }

  /**
   * Sets all eleven fields with ten providers, reading the UserInfo provider twice and every other
   * provider once.
   */
  @Override
  public void injectMembers(ProfileFragment instance) {
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    // First read of the UserInfo provider, for the inherited field.
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // The fragment's own fields start here, after every inherited field is in place.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    // Second read of the same provider. If it is scoped to return one shared object, mUserInfoPref
    // and mCurrentUserInfoPref point to the same preference. If it builds a new one per get, they
    // hold two separate objects, and code that compares them or relies on shared state would see
    // the difference.
    injectMUserInfoPref(instance, mCurrentUserInfoPrefAndMUserInfoPrefProvider.get());
    injectMRolePref(instance, mRolePrefProvider.get());
    injectMCatalogGroupsResponsePref(instance, mCatalogGroupsResponsePrefProvider.get());
  }

  /**
   * Like the other setters below, a direct field write with no null check that can also be called
   * alone to replace a single field.
   */
  public static void injectMPicasso(ProfileFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMCatalogPref(ProfileFragment instance,
      ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(ProfileFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  /**
   * Writes only the subclass's UserInfo field; the inherited one is set through
   * PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref.
   */
  public static void injectMUserInfoPref(ProfileFragment instance,
      ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  public static void injectMRolePref(ProfileFragment instance, ObjectPreference<Role> mRolePref) {
    instance.mRolePref = mRolePref;
  }

  public static void injectMCatalogGroupsResponsePref(ProfileFragment instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupsResponsePref) {
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePref;
  }
}
