/*
 * Builds RegisterRepository objects for Dagger: the no-argument constructor runs, then
 * RegisterRepository_MembersInjector sets api and then deviceInfo. Every get() reads both
 * providers again and returns a new instance.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.RegisterApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterRepository_Factory implements Factory<RegisterRepository> {
  private final Provider<RegisterApi> apiProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public RegisterRepository_Factory(Provider<RegisterApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public RegisterRepository get() {
    // The constructor sees api and deviceInfo as null, since both are set only after it returns.
    RegisterRepository instance = newInstance();
    RegisterRepository_MembersInjector.injectApi(instance, apiProvider.get());
    RegisterRepository_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    return instance;
  }

  public static RegisterRepository_Factory create(Provider<RegisterApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new RegisterRepository_Factory(apiProvider, deviceInfoProvider);
  }

  /**
   * Returns a bare instance with both fields unset; whoever calls it must inject them separately.
   */
  public static RegisterRepository newInstance() {
    return new RegisterRepository();
  }
}
