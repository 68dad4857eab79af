/*
 * Builds an OkHttpClient for the graph from two interceptors. get() resolves a
 * RequestHeaderInterceptor and an ErrorInterceptor from their providers and hands both to
 * NetworkModule.INSTANCE.provideOkhttpClient, rejecting a null client.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.interceptor.ErrorInterceptor;
import com.bellevo.cocalero.data.source.network.interceptor.RequestHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Both interceptor providers are resolved only at get(), not when the factory is built.
   */
  private final Provider<RequestHeaderInterceptor> headerInterceptorProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
      Provider<RequestHeaderInterceptor> headerInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the header interceptor is resolved before the
    // error interceptor. Both are fetched again on every call.
    return provideOkhttpClient(headerInterceptorProvider.get(), errorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkhttpClientFactory create(
      Provider<RequestHeaderInterceptor> headerInterceptorProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new NetworkModule_ProvideOkhttpClientFactory(headerInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient(RequestHeaderInterceptor headerInterceptor,
      ErrorInterceptor errorInterceptor) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkhttpClient(headerInterceptor, errorInterceptor));
  }
}
