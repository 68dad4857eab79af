/*
 * Builds AuthRepository objects for Dagger. Unlike the other repositories here, Context goes
 * through the constructor, while deviceInfo and api are assigned afterwards by
 * AuthRepository_MembersInjector. Each get() call reads all three providers again and returns a
 * new instance.
 */
package com.bellevo.cocalero.data.repository;

import android.content.Context;

import com.bellevo.cocalero.data.source.network.api.AuthApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AuthApi> apiProvider;

  public AuthRepository_Factory(Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<AuthApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    // Only the Context is available inside AuthRepository's constructor; deviceInfo and api stay
    // null until the next two lines run.
    AuthRepository instance = newInstance(contextProvider.get());
    AuthRepository_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AuthRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static AuthRepository_Factory create(Provider<Context> contextProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<AuthApi> apiProvider) {
    return new AuthRepository_Factory(contextProvider, deviceInfoProvider, apiProvider);
  }

  /**
   * The Context is passed straight through, with no check made in this class.
   */
  public static AuthRepository newInstance(Context context) {
    return new AuthRepository(context);
  }
}
