/*
 * Fills the api and deviceInfo fields of an existing InitializeRepository.
 * InitializeRepository_Factory calls the same static methods, in the same order, right after the
 * constructor.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.InitializeApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class InitializeRepository_MembersInjector implements MembersInjector<InitializeRepository> {
  private final Provider<InitializeApi> apiProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public InitializeRepository_MembersInjector(Provider<InitializeApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<InitializeRepository> create(Provider<InitializeApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new InitializeRepository_MembersInjector(apiProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(InitializeRepository instance) {
    // api is assigned first and deviceInfo second. Each call reads the providers again and
    // overwrites earlier values.
    injectApi(instance, apiProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.InitializeRepository.api")
  public static void injectApi(InitializeRepository instance, InitializeApi api) {
    // Plain field writes like this one need the target fields to be non-private and in this
    // package.
    instance.api = api;
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.InitializeRepository.deviceInfo")
  public static void injectDeviceInfo(InitializeRepository instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
