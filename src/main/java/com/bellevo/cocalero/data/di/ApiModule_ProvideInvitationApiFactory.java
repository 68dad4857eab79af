/*
 * Creates InvitationApi from an OkHttpClient supplied by the graph.
 * ApiModule.INSTANCE.provideInvitationApi does the construction, and a non-null check guards the
 * result.
 */
package com.bellevo.cocalero.data.di;

import com.bellevo.cocalero.data.source.network.api.InvitationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideInvitationApiFactory implements Factory<InvitationApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideInvitationApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InvitationApi get() {
    // Every call re-queries the client provider and calls the module method again, so nothing is
    // cached here.
    return provideInvitationApi(okHttpClientProvider.get());
  }

  public static ApiModule_ProvideInvitationApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideInvitationApiFactory(okHttpClientProvider);
  }

  public static InvitationApi provideInvitationApi(OkHttpClient okHttpClient) {
    // Fails fast if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideInvitationApi(okHttpClient));
  }
}
