/*
 * Produces ClientConfigApi for the dependency graph from an OkHttpClient, delegating construction
 * to ApiModule.INSTANCE.provideClientConfigApi.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.ClientConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideClientConfigApiFactory implements Factory<ClientConfigApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideClientConfigApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ClientConfigApi get() {
    return provideClientConfigApi(okHttpClientProvider.get());
  }

  /**
   * The graph calls this static entry point. It only stores the provider, so nothing is resolved
   * until get() runs.
   */
  public static ApiModule_ProvideClientConfigApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideClientConfigApiFactory(okHttpClientProvider);
  }

  public static ClientConfigApi provideClientConfigApi(OkHttpClient okHttpClient) {
    // A null from the module method surfaces here as an exception rather than as a null
    // ClientConfigApi at the injection site.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideClientConfigApi(okHttpClient));
  }
}
