/*
 * Supplies SentInvitationApi. get() resolves an OkHttpClient from its provider, and the static
 * helper passes it to ApiModule.INSTANCE.provideSentInvitationApi, refusing a null result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.SentInvitationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideSentInvitationApiFactory implements Factory<SentInvitationApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideSentInvitationApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SentInvitationApi get() {
    // Both the client lookup and the module call repeat on every invocation; this factory holds no
    // SentInvitationApi.
    return provideSentInvitationApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideSentInvitationApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideSentInvitationApiFactory(okHttpClientProvider);
  }

  public static SentInvitationApi provideSentInvitationApi(OkHttpClient okHttpClient) {
    // Throws if the module yields null, so callers never receive a null SentInvitationApi from
    // here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideSentInvitationApi(okHttpClient));
  }
}
