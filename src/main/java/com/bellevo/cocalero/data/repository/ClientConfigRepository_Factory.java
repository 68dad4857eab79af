/*
 * Builds ClientConfigRepository objects for Dagger: get() calls the no-argument constructor, then
 * sets deviceInfo and clientConfigApi through ClientConfigRepository_MembersInjector. The field
 * here is named clientConfigApi rather than api, and the static method names follow that field
 * name.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ClientConfigApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientConfigRepository_Factory implements Factory<ClientConfigRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ClientConfigApi> clientConfigApiProvider;

  public ClientConfigRepository_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ClientConfigApi> clientConfigApiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.clientConfigApiProvider = clientConfigApiProvider;
  }

  @Override
  public ClientConfigRepository get() {
    // Both fields are null while the constructor runs, so code there cannot use them.
    ClientConfigRepository instance = newInstance();
    // deviceInfo is set before clientConfigApi, the same order as in injectMembers.
    ClientConfigRepository_MembersInjector.injectDeviceInfo(instance, deviceInfoProvider.get());
    ClientConfigRepository_MembersInjector.injectClientConfigApi(instance, clientConfigApiProvider.get());
    return instance;
  }

  public static ClientConfigRepository_Factory create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ClientConfigApi> clientConfigApiProvider) {
    return new ClientConfigRepository_Factory(deviceInfoProvider, clientConfigApiProvider);
  }

  public static ClientConfigRepository newInstance() {
    return new ClientConfigRepository();
  }
}
