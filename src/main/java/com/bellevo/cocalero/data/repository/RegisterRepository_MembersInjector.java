/*
 * Assigns api and deviceInfo on a RegisterRepository built elsewhere. RegisterRepository_Factory
 * uses the same static inject methods, so both routes set the fields the same way and in the same
 * order, api first.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.RegisterApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RegisterRepository_MembersInjector implements MembersInjector<RegisterRepository> {
  private final Provider<RegisterApi> apiProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  public RegisterRepository_MembersInjector(Provider<RegisterApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    this.apiProvider = apiProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static MembersInjector<RegisterRepository> create(Provider<RegisterApi> apiProvider,
      Provider<DeviceInfo> deviceInfoProvider) {
    return new RegisterRepository_MembersInjector(apiProvider, deviceInfoProvider);
  }

  @Override
  public void injectMembers(RegisterRepository instance) {
    // The providers are read on every call, so repeating injection overwrites earlier values.
    injectApi(instance, apiProvider.get());
    injectDeviceInfo(instance, deviceInfoProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.RegisterRepository.api")
  public static void injectApi(RegisterRepository instance, RegisterApi api) {
    instance.api = api;
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.RegisterRepository.deviceInfo")
  public static void injectDeviceInfo(RegisterRepository instance, DeviceInfo deviceInfo) {
    // This is a direct write into deviceInfo, which must stay non-private and in this package.
    instance.deviceInfo = deviceInfo;
  }
}
