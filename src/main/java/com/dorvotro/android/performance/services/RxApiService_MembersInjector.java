/*
 * Wires three preference objects into an existing RxApiService: an EnumPreference of ApiEndpoint
 * plus ObjectPreferences of CustomerProperties and Role. The three providers are held from
 * construction and read only when injectMembers runs, with one get() each in the fixed order
 * endpoint, customer info, role. The static inject methods let the same assignments be made one at
 * a time with values obtained some other way.
 */
package com.dorvotro.android.performance.services;

import com.dorvotro.android.performance.model.Role;
import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.user.CustomerProperties;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxApiService_MembersInjector implements MembersInjector<RxApiService> {
  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider;

  private final Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider;

  private final Provider<ObjectPreference<Role>> mRolePrefProvider;

  public RxApiService_MembersInjector(Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider) {
    this.mApiEndpointPrefProvider = mApiEndpointPrefProvider;
    this.mCustomerInfoPrefProvider = mCustomerInfoPrefProvider;
    this.mRolePrefProvider = mRolePrefProvider;
  }

  public static MembersInjector<RxApiService> create(
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointPrefProvider,
      Provider<ObjectPreference<CustomerProperties>> mCustomerInfoPrefProvider,
      Provider<ObjectPreference<Role>> mRolePrefProvider) {
    return new RxApiService_MembersInjector(mApiEndpointPrefProvider, mCustomerInfoPrefProvider, mRolePrefProvider);
  }

  @Override
  public void injectMembers(RxApiService instance) {
    // Each field is written right after its provider returns. A provider that throws leaves the
    // earlier fields set and the later ones untouched.
    injectMApiEndpointPref(instance, mApiEndpointPrefProvider.get());
    injectMCustomerInfoPref(instance, mCustomerInfoPrefProvider.get());
    injectMRolePref(instance, mRolePrefProvider.get());
  }

  public static void injectMApiEndpointPref(RxApiService instance,
      EnumPreference<ApiEndpoint> mApiEndpointPref) {
    instance.mApiEndpointPref = mApiEndpointPref;
  }

  public static void injectMCustomerInfoPref(RxApiService instance,
      ObjectPreference<CustomerProperties> mCustomerInfoPref) {
    instance.mCustomerInfoPref = mCustomerInfoPref;
  }

  /**
   * Like the other two setters, this stores the given reference as it is, null included.
   */
  public static void injectMRolePref(RxApiService instance, ObjectPreference<Role> mRolePref) {
    instance.mRolePref = mRolePref;
  }
}
