/*
 * Builds ChatGroupApi for injection. get() resolves an OkHttpClient, then the static
 * provideChatGroupApi routes it through ApiModule.INSTANCE and rejects a null result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.ChatGroupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideChatGroupApiFactory implements Factory<ChatGroupApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideChatGroupApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ChatGroupApi get() {
    // Each call asks the provider again, so this factory caches neither a client nor a
    // ChatGroupApi.
    return provideChatGroupApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideChatGroupApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideChatGroupApiFactory(okHttpClientProvider);
  }

  public static ChatGroupApi provideChatGroupApi(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideChatGroupApi(okHttpClient));
  }
}
