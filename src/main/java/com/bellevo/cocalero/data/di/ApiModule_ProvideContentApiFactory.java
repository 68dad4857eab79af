/*
 * Creates ContentApi on demand. get() takes an OkHttpClient from its provider and passes it to the
 * ApiModule singleton, whose return value must be non-null.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideContentApiFactory implements Factory<ContentApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideContentApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ContentApi get() {
    return provideContentApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideContentApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideContentApiFactory(okHttpClientProvider);
  }

  /**
   * Can be called without a factory instance when a client is already at hand; the same null check
   * applies.
   */
  public static ContentApi provideContentApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideContentApi(okHttpClient));
  }
}
