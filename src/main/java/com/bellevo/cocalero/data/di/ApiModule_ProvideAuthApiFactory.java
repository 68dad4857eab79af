/*
 * Supplies AuthApi to the dependency graph. It asks the OkHttpClient provider for a client, passes
 * it to the ApiModule singleton's provideAuthApi, and null-checks the result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideAuthApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AuthApi get() {
    return provideAuthApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideAuthApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideAuthApiFactory(okHttpClientProvider);
  }

  public static AuthApi provideAuthApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideAuthApi(okHttpClient));
  }
}
