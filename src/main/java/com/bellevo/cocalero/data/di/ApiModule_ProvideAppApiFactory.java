/*
 * Supplies AppApi to the dependency graph. It asks the OkHttpClient provider for a client, passes
 * it to the ApiModule singleton's provideAppApi, and null-checks the result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideAppApiFactory implements Factory<AppApi> {
  /**
   * Resolved on every get(), not at construction, so the client comes from the graph at the time
   * of each request.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideAppApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AppApi get() {
    return provideAppApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideAppApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideAppApiFactory(okHttpClientProvider);
  }

  public static AppApi provideAppApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAppApi(okHttpClient));
  }
}
