/*
 * Fills a CatalogFragment's ten injected fields from javax.inject providers. Five fields are
 * inherited from PerformanceFragment. The other five belong to CatalogFragment: ObjectPreference
 * holders for CatalogGroupsResponse, Catalog, CatalogGroup and Role, plus a CatalogAdapter. The
 * constructor or the create factory stores all ten providers, and injectMembers later reads each
 * one once. Inherited fields are set through PerformanceFragment_MembersInjector's static setters
 * from the other package; the fragment's own fields are set through setters in this class that
 * write them directly.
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
import com.dorvotro.android.performance.ui.adapters.CatalogAdapter;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment_MembersInjector;
import com.dorvotro.android.performance.util.objects.ProfileState;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ProfileState>> profileStatePrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider;

  private final Provider<RxAuthService> rxAuthServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  /**
   * Providers for the fields declared by CatalogFragment itself; the five providers above feed the
   * inherited fields.
   */
  private final Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider;

  private final Provider<ObjectPreference<Catalog>> mCatalogPrefProvider;

  private final Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  /**
   * Read once per injection like the others, so whether each fragment gets its own CatalogAdapter
   * or a shared one depends on how the provider is scoped.
   */
  private final Provider<CatalogAdapter> mCatalogAdapterProvider;

  /**
   * Takes the five inherited-field providers first and the five own-field providers after them.
   * The create factory must pass them in the same order, and the generic type arguments are what
   * stop two ObjectPreference providers from being swapped.
   */
  public CatalogFragment_MembersInjector(Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<CatalogAdapter> mCatalogAdapterProvider) {
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.profileStatePrefProvider = profileStatePrefProvider;
    this.mCurrentUserInfoPrefProvider = mCurrentUserInfoPrefProvider;
    this.rxAuthServiceProvider = rxAuthServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mCatalogGroupsResponsePrefProvider = mCatalogGroupsResponsePrefProvider;
    this.mCatalogPrefProvider = mCatalogPrefProvider;
    this.mCatalogGroupPrefProvider = mCatalogGroupPrefProvider;
    this.mRolePrefProvider = mRolePrefProvider;
    this.mCatalogAdapterProvider = mCatalogAdapterProvider;
  }

  /**
   * Static factory that only forwards to the constructor and returns the result as the
   * MembersInjector interface.
   */
  public static MembersInjector<CatalogFragment> create(
      Provider<RxApiService> rxApiServiceProvider,
      Provider<ObjectPreference<ProfileState>> profileStatePrefProvider,
      Provider<ObjectPreference<UserInfo>> mCurrentUserInfoPrefProvider,
      Provider<RxAuthService> rxAuthServiceProvider,
      Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider,
      Provider<ObjectPreference<CatalogGroupsResponse>> mCatalogGroupsResponsePrefProvider,
      Provider<ObjectPreference<Catalog>> mCatalogPrefProvider,
      Provider<ObjectPreference<CatalogGroup>> mCatalogGroupPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider,
      Provider<CatalogAdapter> mCatalogAdapterProvider) {
    return new CatalogFragment_MembersInjector(
        rxApiServiceProvider,
        profileStatePrefProvider,
        mCurrentUserInfoPrefProvider,
        rxAuthServiceProvider,
        mClientStringPrefProvider,
        mCatalogGroupsResponsePrefProvider,
        mCatalogPrefProvider,
        mCatalogGroupPrefProvider,
        mRolePrefProvider,
        mCatalogAdapterProvider);
  }

  /**
   * Fills inherited fields before own fields. Each provider is read exactly once, so a provider
   * that builds a new object per get yields one object per injection.
   */
  @Override
  public void injectMembers(CatalogFragment instance) {
    // Reuses the base injector's setters rather than writing the inherited fields here, which
    // keeps a single place that knows how those fields are assigned.
    PerformanceFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
    PerformanceFragment_MembersInjector.injectProfileStatePref(instance, profileStatePrefProvider.get());
    PerformanceFragment_MembersInjector.injectMCurrentUserInfoPref(instance, mCurrentUserInfoPrefProvider.get());
    PerformanceFragment_MembersInjector.injectRxAuthService(instance, rxAuthServiceProvider.get());
    PerformanceFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());
    // From here the fields belong to CatalogFragment and are set by this class's own static
    // setters.
    injectMCatalogGroupsResponsePref(instance, mCatalogGroupsResponsePrefProvider.get());
    injectMCatalogPref(instance, mCatalogPrefProvider.get());
    injectMCatalogGroupPref(instance, mCatalogGroupPrefProvider.get());
    injectMRolePref(instance, mRolePrefProvider.get());
    injectMCatalogAdapter(instance, mCatalogAdapterProvider.get());
  }

  /**
   * Each setter below is a single direct field write with no null check, and it can be called
   * alone to replace one field.
   */
  public static void injectMCatalogGroupsResponsePref(CatalogFragment instance,
      ObjectPreference<CatalogGroupsResponse> mCatalogGroupsResponsePref) {
    instance.mCatalogGroupsResponsePref = mCatalogGroupsResponsePref;
  }

  public static void injectMCatalogPref(CatalogFragment instance, ObjectPreference<Catalog> mCatalogPref) {
    instance.mCatalogPref = mCatalogPref;
  }

  public static void injectMCatalogGroupPref(CatalogFragment instance,
      ObjectPreference<CatalogGroup> mCatalogGroupPref) {
    instance.mCatalogGroupPref = mCatalogGroupPref;
  }

  public static void injectMRolePref(CatalogFragment instance, ObjectPreference<Role> mRolePref) {
    instance.mRolePref = mRolePref;
  }

  /**
   * Assigns the adapter as given; nothing here attaches it to a view.
   */
  public static void injectMCatalogAdapter(CatalogFragment instance, CatalogAdapter mCatalogAdapter) {
    instance.mCatalogAdapter = mCatalogAdapter;
  }
}
