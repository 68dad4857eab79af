/*
 * Yields UserApi, built by the ApiModule singleton from an OkHttpClient resolved at get() time,
 * and rejects a null result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  /**
   * Held as a provider so that creating this factory does not resolve a client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideUserApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideUserApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideUserApiFactory(okHttpClientProvider);
  }

  public static UserApi provideUserApi(OkHttpClient okHttpClient) {
    // A null from provideUserApi throws here before it can be injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideUserApi(okHttpClient));
  }
}
