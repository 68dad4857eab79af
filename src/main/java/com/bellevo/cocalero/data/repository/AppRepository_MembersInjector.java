/*
 * Sets the deviceInfo and api fields of an AppRepository that already exists.
 * AppRepository_Factory calls these same static inject methods, so both paths fill the fields the
 * same way.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.AppApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AppRepository_MembersInjector implements MembersInjector<AppRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AppApi> apiProvider;

  public AppRepository_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppApi> apiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AppRepository> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppApi> apiProvider) {
    return new AppRepository_MembersInjector(deviceInfoProvider, apiProvider);
  }

  @Override
  public void injectMembers(AppRepository instance) {
    // Fields are set in this order, deviceInfo then api. Each call reads the providers again and
    // replaces any values the instance already held.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.AppRepository.deviceInfo")
  public static void injectDeviceInfo(AppRepository instance, DeviceInfo deviceInfo) {
    // This is a direct field write, so deviceInfo must stay non-private and in this package.
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.AppRepository.api")
  public static void injectApi(AppRepository instance, AppApi api) {
    instance.api = api;
  }
}
