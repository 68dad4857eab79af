/*
 * Creates RequestHeaderInterceptor objects for Dagger through constructor injection, with a
 * DeviceInfo and a TokenRepository as dependencies. The factory keeps one provider for each
 * dependency. get resolves both providers and passes the results to newInstance, which a caller
 * can also use directly with ready values.
 */
package com.bellevo.cocalero.data.source.network.interceptor;

import com.bellevo.cocalero.data.repository.TokenRepository;
import com.bellevo.cocalero.util.platform.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestHeaderInterceptor_Factory implements Factory<RequestHeaderInterceptor> {
  /**
   * Read only inside get, so a DeviceInfo is resolved once for each interceptor built, not when
   * this factory is created.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public RequestHeaderInterceptor_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public RequestHeaderInterceptor get() {
    // Java evaluates arguments left to right, so deviceInfoProvider is asked before
    // tokenRepositoryProvider. Each call builds a new interceptor, and any sharing of the two
    // dependencies comes from the providers.
    return newInstance(deviceInfoProvider.get(), tokenRepositoryProvider.get());
  }

  public static RequestHeaderInterceptor_Factory create(Provider<DeviceInfo> deviceInfoProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    return new RequestHeaderInterceptor_Factory(deviceInfoProvider, tokenRepositoryProvider);
  }

  public static RequestHeaderInterceptor newInstance(DeviceInfo deviceInfo,
      TokenRepository tokenRepository) {
    return new RequestHeaderInterceptor(deviceInfo, tokenRepository);
  }
}
