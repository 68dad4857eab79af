/*
 * Builds InitializeRepository objects for Dagger: the no-argument constructor runs, then
 * InitializeRepository_MembersInjector assigns api and then deviceInfo.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.InitializeApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InitializeRepository_Factory implements Factory<InitializeRepository> {
  private final Provider<InitializeApi> apiProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public InitializeRepository_Factory(Provider<InitializeApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public InitializeRepository get() {
    // Both fields are still null while the constructor runs.
    InitializeRepository instance = newInstance();
    InitializeRepository_MembersInjector.injectApi(instance, apiProvider.get());
    // Each get() reads both providers again and returns a distinct instance; nothing is cached
    // here.
    InitializeRepository_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    return instance;
  }

  public static InitializeRepository_Factory create(Provider<InitializeApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new InitializeRepository_Factory(apiProvider, deviceInfoProvider);
  }

  public static InitializeRepository newInstance() {
    return new InitializeRepository();
  }
}
