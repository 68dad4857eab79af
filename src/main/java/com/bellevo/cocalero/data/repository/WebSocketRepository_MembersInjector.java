/*
 * Sets the api field of a WebSocketRepository that already exists. The static injectApi takes a
 * WebSocketApi directly and is what WebSocketRepository_Factory uses. injectMembers obtains one
 * from the stored provider on each call.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.WebSocketApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WebSocketRepository_MembersInjector implements MembersInjector<WebSocketRepository> {
  private final Provider<WebSocketApi> apiProvider;

  public WebSocketRepository_MembersInjector(Provider<WebSocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<WebSocketRepository> create(Provider<WebSocketApi> apiProvider) {
    return new WebSocketRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(WebSocketRepository instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.WebSocketRepository.api")
  public static void injectApi(WebSocketRepository instance, WebSocketApi api) {
    // Nothing is checked before the write, so a null or repeated value is simply stored.
    instance.api = api;
  }
}
