/*
 * Fills deviceInfo and api on a ScreenRepository that already exists. ScreenRepository_Factory
 * reuses the two static inject methods after construction, so both paths have the same effect and
 * order.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ScreenApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ScreenRepository_MembersInjector implements MembersInjector<ScreenRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ScreenApi> apiProvider;

  public ScreenRepository_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ScreenApi> apiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ScreenRepository> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ScreenApi> apiProvider) {
    return new ScreenRepository_MembersInjector(deviceInfoProvider, apiProvider);
  }

  @Override
  public void injectMembers(ScreenRepository instance) {
    // deviceInfo is set before api. Each call reads both providers again, overwriting earlier
    // values.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.ScreenRepository.deviceInfo")
  public static void injectDeviceInfo(ScreenRepository instance, DeviceInfo deviceInfo) {
    // This field write needs deviceInfo and api to be non-private fields in this package.
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.ScreenRepository.api")
  public static void injectApi(ScreenRepository instance, ScreenApi api) {
    instance.api = api;
  }
}
