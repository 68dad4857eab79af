/*
 * Provides PushNotificationSettingApi to the dependency graph. get() obtains an OkHttpClient from
 * its provider and passes it through the static providePushNotificationSettingApi to
 * ApiModule.INSTANCE, checking that the result is not null.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.PushNotificationSettingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidePushNotificationSettingApiFactory implements Factory<PushNotificationSettingApi> {
  /**
   * Resolution is deferred to get(), so this factory can be created before any OkHttpClient is
   * requested.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidePushNotificationSettingApiFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PushNotificationSettingApi get() {
    return providePushNotificationSettingApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvidePushNotificationSettingApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidePushNotificationSettingApiFactory(okHttpClientProvider);
  }

  public static PushNotificationSettingApi providePushNotificationSettingApi(
      OkHttpClient okHttpClient) {
    // A null return from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providePushNotificationSettingApi(okHttpClient));
  }
}
