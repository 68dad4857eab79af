/*
 * Produces RegisterGameApi for injection by resolving an OkHttpClient and delegating construction
 * to ApiModule.INSTANCE.provideRegisterGameApi, which must not return null.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.RegisterGameApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideRegisterGameApiFactory implements Factory<RegisterGameApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRegisterGameApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RegisterGameApi get() {
    // There is no caching in this factory: each call fetches a client and builds the API through
    // the module again.
    return provideRegisterGameApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideRegisterGameApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRegisterGameApiFactory(okHttpClientProvider);
  }

  public static RegisterGameApi provideRegisterGameApi(OkHttpClient okHttpClient) {
    // Throws on a null module result; can also be called directly with a client.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRegisterGameApi(okHttpClient));
  }
}
