/*
 * Fills the deviceInfo and api fields of an AuthRepository already built with its Context.
 * AuthRepository_MembersInjector never touches the Context, because it is a constructor argument,
 * and AuthRepository_Factory calls the same static methods after construction.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.AuthApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AuthApi> apiProvider;

  public AuthRepository_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AuthApi> apiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AuthRepository> create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<AuthApi> apiProvider) {
    return new AuthRepository_MembersInjector(deviceInfoProvider, apiProvider);
  }

  @Override
  public void injectMembers(AuthRepository instance) {
    // Each call reads both providers again, so injecting into the same instance twice replaces the
    // earlier values.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.AuthRepository.deviceInfo")
  public static void injectDeviceInfo(AuthRepository instance, DeviceInfo deviceInfo) {
    // This is a plain field write, which needs deviceInfo and api to be non-private fields in this
    // package.
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.AuthRepository.api")
  public static void injectApi(AuthRepository instance, AuthApi api) {
    instance.api = api;
  }
}
