/*
 * Sets four preference fields on a PerformanceApplication instance from Dagger providers: two
 * color preferences, an object preference holding UserInfo, and an ApiEndpoint enum preference.
 * The providers are stored at construction or by create(). Each injectMembers call takes one value
 * from each provider and hands it to a static setter, which writes the field directly.
 */
package com.dorvotro.android.performance;

import com.dorvotro.android.performance.network.ApiEndpoint;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.util.prefs.ColorPreference;
import com.dorvotro.android.performance.util.prefs.EnumPreference;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformanceApplication_MembersInjector implements MembersInjector<PerformanceApplication> {
  private final Provider<ColorPreference> mPrimaryColorPrefProvider;

  private final Provider<ColorPreference> mSecondaryColorPrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  private final Provider<EnumPreference<ApiEndpoint>> mApiEndpointProvider;

  public PerformanceApplication_MembersInjector(
      Provider<ColorPreference> mPrimaryColorPrefProvider,
      Provider<ColorPreference> mSecondaryColorPrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointProvider) {
    this.mPrimaryColorPrefProvider = mPrimaryColorPrefProvider;
    this.mSecondaryColorPrefProvider = mSecondaryColorPrefProvider;
    this.mUserInfoPrefProvider = mUserInfoPrefProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
  }

  public static MembersInjector<PerformanceApplication> create(
      Provider<ColorPreference> mPrimaryColorPrefProvider,
      Provider<ColorPreference> mSecondaryColorPrefProvider,
      Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider,
      Provider<EnumPreference<ApiEndpoint>> mApiEndpointProvider) {
    return new PerformanceApplication_MembersInjector(mPrimaryColorPrefProvider, mSecondaryColorPrefProvider, mUserInfoPrefProvider, mApiEndpointProvider);
  }

  /**
   * Each call asks every provider for a value through get(), so whether instances are shared
   * between calls depends on how each provider is scoped. The fields are assigned in a fixed
   * order, from the primary color to the endpoint.
   */
  @Override
  public void injectMembers(PerformanceApplication instance) {
    injectMPrimaryColorPref(instance, mPrimaryColorPrefProvider.get());
    injectMSecondaryColorPref(instance, mSecondaryColorPrefProvider.get());
    injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
  }

  /**
   * The static setters write straight into the instance's fields, so those fields must be visible
   * from this package. Each setter can also be called on its own to set a single field.
   */
  public static void injectMPrimaryColorPref(PerformanceApplication instance, ColorPreference mPrimaryColorPref) {
    instance.mPrimaryColorPref = mPrimaryColorPref;
  }

  public static void injectMSecondaryColorPref(PerformanceApplication instance, ColorPreference mSecondaryColorPref) {
    instance.mSecondaryColorPref = mSecondaryColorPref;
  }

  public static void injectMUserInfoPref(PerformanceApplication instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }

  public static void injectMApiEndpoint(PerformanceApplication instance, EnumPreference<ApiEndpoint> mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }
}
