/*
 * Fills the dependency fields of a SuccessDialog for Dagger. The constructor keeps three
 * providers, and each injectMembers call asks every provider for a value and stores it in the
 * dialog. The RxApiService and client-strings preference are set through the
 * PerformanceDialogFragment injector's static helpers, and only the user-info preference is
 * assigned by this class.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog;

import com.dorvotro.android.performance.network.model.ClientStrings;
import com.dorvotro.android.performance.network.model.user.UserInfo;
import com.dorvotro.android.performance.services.RxApiService;
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment_MembersInjector;
import com.dorvotro.android.performance.util.prefs.ObjectPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessDialog_MembersInjector implements MembersInjector<SuccessDialog> {
  private final Provider<RxApiService> rxApiServiceProvider;

  private final Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider;

  private final Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider;

  public SuccessDialog_MembersInjector(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider) {  
    this.rxApiServiceProvider = rxApiServiceProvider;
    this.mClientStringPrefProvider = mClientStringPrefProvider;
    this.mUserInfoPrefProvider = mUserInfoPrefProvider;
  }

  /**
   * Static factory taking the constructor's arguments in the same order; each call builds a
   * separate injector over the same providers.
   */
  public static MembersInjector<SuccessDialog> create(Provider<RxApiService> rxApiServiceProvider, Provider<ObjectPreference<ClientStrings>> mClientStringPrefProvider, Provider<ObjectPreference<UserInfo>> mUserInfoPrefProvider) {  
      return new SuccessDialog_MembersInjector(rxApiServiceProvider, mClientStringPrefProvider, mUserInfoPrefProvider);
  }

  /**
   * The two fields handled by PerformanceDialogFragment_MembersInjector are written before the
   * dialog's own field, and get() runs once per provider on every call.
   */
  @Override
  public void injectMembers(SuccessDialog instance) {  
        PerformanceDialogFragment_MembersInjector.injectRxApiService(instance, rxApiServiceProvider.get());
        PerformanceDialogFragment_MembersInjector.injectMClientStringPref(instance, mClientStringPrefProvider.get());  
      injectMUserInfoPref(instance, mUserInfoPrefProvider.get());
  }

  /**
   * Assigns the field directly, so mUserInfoPref cannot be private in SuccessDialog, and a null
   * instance throws NullPointerException here.
   */
  public static void injectMUserInfoPref(SuccessDialog instance, ObjectPreference<UserInfo> mUserInfoPref) {
    instance.mUserInfoPref = mUserInfoPref;
  }
}
