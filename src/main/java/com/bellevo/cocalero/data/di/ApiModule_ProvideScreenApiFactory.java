/*
 * Builds ScreenApi for the graph from an OkHttpClient, handing construction to the ApiModule
 * singleton and null-checking what it returns.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.ScreenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideScreenApiFactory implements Factory<ScreenApi> {
  /**
   * Queried at each get() rather than stored as a client, so constructing this factory resolves
   * nothing.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideScreenApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ScreenApi get() {
    return provideScreenApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideScreenApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideScreenApiFactory(okHttpClientProvider);
  }

  public static ScreenApi provideScreenApi(OkHttpClient okHttpClient) {
    // A null from the module method becomes an exception here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideScreenApi(okHttpClient));
  }
}
