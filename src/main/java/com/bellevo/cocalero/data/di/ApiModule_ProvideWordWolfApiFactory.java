/*
 * Produces WordWolfApi from an OkHttpClient supplied by the graph, delegating construction to
 * ApiModule.INSTANCE.provideWordWolfApi and rejecting a null return.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.WordWolfApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideWordWolfApiFactory implements Factory<WordWolfApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideWordWolfApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WordWolfApi get() {
    // The client is looked up anew on every call, and the module builds the API again each time.
    return provideWordWolfApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideWordWolfApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideWordWolfApiFactory(okHttpClientProvider);
  }

  public static WordWolfApi provideWordWolfApi(OkHttpClient okHttpClient) {
    // Usable without a factory instance when a client is at hand; the same null check applies.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideWordWolfApi(okHttpClient));
  }
}
