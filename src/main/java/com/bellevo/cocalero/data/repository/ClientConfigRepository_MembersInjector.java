/*
 * Assigns deviceInfo and clientConfigApi on an existing ClientConfigRepository.
 * ClientConfigRepository_Factory shares the two static inject methods, so building through the
 * factory and injecting later set the fields the same way and in the same order.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ClientConfigApi;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ClientConfigRepository_MembersInjector implements MembersInjector<ClientConfigRepository> {
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<ClientConfigApi> clientConfigApiProvider;

  public ClientConfigRepository_MembersInjector(Provider<DeviceInfo> deviceInfoProvider,
      Provider<ClientConfigApi> clientConfigApiProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.clientConfigApiProvider = clientConfigApiProvider;
  }

  public static MembersInjector<ClientConfigRepository> create(
      Provider<DeviceInfo> deviceInfoProvider, Provider<ClientConfigApi> clientConfigApiProvider) {
    return new ClientConfigRepository_MembersInjector(deviceInfoProvider, clientConfigApiProvider);
  }

  @Override
  public void injectMembers(ClientConfigRepository instance) {
    // Every call reads both providers again, so repeated injection overwrites whatever the
    // instance held.
    injectDeviceInfo(instance, deviceInfoProvider.get());
    injectClientConfigApi(instance, clientConfigApiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.ClientConfigRepository.deviceInfo")
  public static void injectDeviceInfo(ClientConfigRepository instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.ClientConfigRepository.clientConfigApi")
  public static void injectClientConfigApi(ClientConfigRepository instance,
      ClientConfigApi clientConfigApi) {
    // This is a direct assignment into the field, so clientConfigApi must stay non-private and in
    // this package for this line to compile.
    instance.clientConfigApi = clientConfigApi;
  }
}
