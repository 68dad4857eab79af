/*
 * Supplies RegisterApi, built by the ApiModule singleton from an OkHttpClient that get() resolves
 * from the graph on every call.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.RegisterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideRegisterApiFactory implements Factory<RegisterApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideRegisterApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RegisterApi get() {
    return provideRegisterApi(okHttpClientProvider.get());
  }

  /**
   * Stores the provider only; the client lookup waits until get().
   */
  public static ApiModule_ProvideRegisterApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideRegisterApiFactory(okHttpClientProvider);
  }

  public static RegisterApi provideRegisterApi(OkHttpClient okHttpClient) {
    // Guards against a null from provideRegisterApi by throwing before the value can be injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRegisterApi(okHttpClient));
  }
}
