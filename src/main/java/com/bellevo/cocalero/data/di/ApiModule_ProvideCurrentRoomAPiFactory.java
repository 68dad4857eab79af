/*
 * Provides CurrentRoomApi to the graph. ApiModule.INSTANCE.provideCurrentRoomAPi builds it from an
 * OkHttpClient, and it is checked for null before it is returned.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.CurrentRoomApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideCurrentRoomAPiFactory implements Factory<CurrentRoomApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideCurrentRoomAPiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CurrentRoomApi get() {
    // The client provider is queried afresh each time, and the factory keeps no CurrentRoomApi of
    // its own.
    return provideCurrentRoomAPi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideCurrentRoomAPiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideCurrentRoomAPiFactory(okHttpClientProvider);
  }

  public static CurrentRoomApi provideCurrentRoomAPi(OkHttpClient okHttpClient) {
    // Throws if the module method hands back null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideCurrentRoomAPi(okHttpClient));
  }
}
