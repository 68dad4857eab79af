/*
 * Supplies WebSocketApi to the graph, constructed by the ApiModule singleton from an OkHttpClient
 * that get() resolves through the injected provider.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.WebSocketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideWebSocketApiFactory implements Factory<WebSocketApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideWebSocketApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WebSocketApi get() {
    return provideWebSocketApi(okHttpClientProvider.get());
  }

  /**
   * Only captures the provider; no client is requested until get() is called.
   */
  public static ApiModule_ProvideWebSocketApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideWebSocketApiFactory(okHttpClientProvider);
  }

  public static WebSocketApi provideWebSocketApi(OkHttpClient okHttpClient) {
    // A null from provideWebSocketApi raises an exception here, so no null WebSocketApi is handed
    // out.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideWebSocketApi(okHttpClient));
  }
}
