/*
 * Builds AppRepository objects for Dagger: get() makes an instance with the no-argument
 * constructor, then fills its deviceInfo and api fields through AppRepository_MembersInjector.
 * Each get() call asks both providers again and returns a new AppRepository.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.AppApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AppApi> apiProvider;

  public AppRepository_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppApi> apiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AppRepository get() {
    // The constructor runs before either field is set, so AppRepository's constructor still sees
    // deviceInfo and api as null.
    AppRepository instance = newInstance();
    AppRepository_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    AppRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static AppRepository_Factory create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppApi> apiProvider) {
    return new AppRepository_Factory(deviceInfoProvider, apiProvider);
  }

  public static AppRepository newInstance() {
    return new AppRepository();
  }
}
