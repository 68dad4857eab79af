/*
 * Creates TimelineApi from a graph-provided OkHttpClient. The ApiModule singleton does the
 * construction, and a non-null check is applied to its result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.TimelineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideTimelineApiFactory implements Factory<TimelineApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideTimelineApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TimelineApi get() {
    return provideTimelineApi(okHttpClientProvider.get());
  }

  /**
   * Stores the provider without resolving it; the client is fetched only when get() runs.
   */
  public static ApiModule_ProvideTimelineApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideTimelineApiFactory(okHttpClientProvider);
  }

  public static TimelineApi provideTimelineApi(OkHttpClient okHttpClient) {
    // A null module result is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideTimelineApi(okHttpClient));
  }
}
