/*
 * Supplies InAppNotificationApi by resolving an OkHttpClient and delegating to
 * ApiModule.INSTANCE.provideInAppNotifcationApi. The result passes a non-null check before it
 * reaches callers.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.InAppNotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideInAppNotifcationApiFactory implements Factory<InAppNotificationApi> {
  /**
   * Kept as a provider so the OkHttpClient is resolved at get() time; constructing this factory
   * resolves nothing.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideInAppNotifcationApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InAppNotificationApi get() {
    return provideInAppNotifcationApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideInAppNotifcationApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideInAppNotifcationApiFactory(okHttpClientProvider);
  }

  public static InAppNotificationApi provideInAppNotifcationApi(OkHttpClient okHttpClient) {
    // A null from the module method raises an exception here instead of propagating.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideInAppNotifcationApi(okHttpClient));
  }
}
