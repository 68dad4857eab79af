/*
 * Builds WebSocketRepository objects for Dagger. newInstance only constructs, and get completes
 * the object by injecting a WebSocketApi taken from apiProvider through
 * WebSocketRepository_MembersInjector. A new repository is returned on each get call.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.WebSocketApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebSocketRepository_Factory implements Factory<WebSocketRepository> {
  private final Provider<WebSocketApi> apiProvider;

  public WebSocketRepository_Factory(Provider<WebSocketApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WebSocketRepository get() {
    WebSocketRepository instance = newInstance();
    // The order matters: the instance must exist before its field can be set, and the provider is
    // read only once per get call.
    WebSocketRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static WebSocketRepository_Factory create(Provider<WebSocketApi> apiProvider) {
    return new WebSocketRepository_Factory(apiProvider);
  }

  public static WebSocketRepository newInstance() {
    return new WebSocketRepository();
  }
}
