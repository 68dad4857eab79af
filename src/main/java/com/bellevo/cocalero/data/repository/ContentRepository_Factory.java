/*
 * Creates a fresh ContentRepository on every get() call and sets its api field from the provider
 * through ContentRepository_MembersInjector.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentRepository_Factory implements Factory<ContentRepository> {
  private final Provider<ContentApi> apiProvider;

  public ContentRepository_Factory(Provider<ContentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ContentRepository get() {
    // The constructor takes no arguments and runs before api is assigned, so api is null inside
    // it.
    ContentRepository instance = newInstance();
    ContentRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static ContentRepository_Factory create(Provider<ContentApi> apiProvider) {
    return new ContentRepository_Factory(apiProvider);
  }

  public static ContentRepository newInstance() {
    return new ContentRepository();
  }
}
