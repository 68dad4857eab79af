/*
 * Provides TotalCallTimeApi to the dependency graph by resolving an OkHttpClient and passing it to
 * ApiModule.INSTANCE.provideTotalCallTimeApi, whose return value is checked for null.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.TotalCallTimeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideTotalCallTimeApiFactory implements Factory<TotalCallTimeApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideTotalCallTimeApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TotalCallTimeApi get() {
    // Re-resolves the client and re-invokes the module on each call; nothing is kept between
    // calls.
    return provideTotalCallTimeApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideTotalCallTimeApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideTotalCallTimeApiFactory(okHttpClientProvider);
  }

  public static TotalCallTimeApi provideTotalCallTimeApi(OkHttpClient okHttpClient) {
    // Throws instead of returning null from the module method.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTotalCallTimeApi(okHttpClient));
  }
}
