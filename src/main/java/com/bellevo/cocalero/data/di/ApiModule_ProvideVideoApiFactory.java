/*
 * Builds VideoApi for injection. get() fetches an OkHttpClient, and the static helper passes it to
 * ApiModule.INSTANCE.provideVideoApi and null-checks the result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.VideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideVideoApiFactory implements Factory<VideoApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideVideoApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VideoApi get() {
    // Each call repeats the client lookup and the module call; this factory caches no VideoApi.
    return provideVideoApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideVideoApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideVideoApiFactory(okHttpClientProvider);
  }

  public static VideoApi provideVideoApi(OkHttpClient okHttpClient) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideVideoApi(okHttpClient));
  }
}
