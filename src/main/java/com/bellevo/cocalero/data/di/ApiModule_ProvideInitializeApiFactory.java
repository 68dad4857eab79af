/*
 * Yields InitializeApi for injection. get() pulls an OkHttpClient, the static helper hands it to
 * the ApiModule singleton, and a null return is rejected.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.InitializeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideInitializeApiFactory implements Factory<InitializeApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideInitializeApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InitializeApi get() {
    return provideInitializeApi(okHttpClientProvider.get());
  }

  /**
   * Wraps the provider without calling it, so no OkHttpClient is requested when the factory itself
   * is made.
   */
  public static ApiModule_ProvideInitializeApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideInitializeApiFactory(okHttpClientProvider);
  }

  public static InitializeApi provideInitializeApi(OkHttpClient okHttpClient) {
    // Usable directly with an existing client; the same null check applies.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideInitializeApi(okHttpClient));
  }
}
