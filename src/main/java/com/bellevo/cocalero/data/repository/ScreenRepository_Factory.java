/*
 * Builds ScreenRepository objects for Dagger: get() calls the no-argument constructor, then sets
 * deviceInfo and api through ScreenRepository_MembersInjector. Every get() returns a new instance
 * and reads both providers each time.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ScreenApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenRepository_Factory implements Factory<ScreenRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ScreenApi> apiProvider;

  public ScreenRepository_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ScreenApi> apiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ScreenRepository get() {
    // deviceInfo and api are still null during the constructor, so it cannot use them.
    ScreenRepository instance = newInstance();
    ScreenRepository_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    ScreenRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static ScreenRepository_Factory create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ScreenApi> apiProvider) {
    return new ScreenRepository_Factory(deviceInfoProvider, apiProvider);
  }

  /**
   * Returns an instance with neither field set.
   */
  public static ScreenRepository newInstance() {
    return new ScreenRepository();
  }
}
