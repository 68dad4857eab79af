/*
 * Sets the single api field of a ContentRepository that is already built. injectApi is the same
 * static step ContentRepository_Factory runs after construction.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ContentApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ContentRepository_MembersInjector implements MembersInjector<ContentRepository> {
  private final Provider<ContentApi> apiProvider;

  public ContentRepository_MembersInjector(Provider<ContentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ContentRepository> create(Provider<ContentApi> apiProvider) {
    return new ContentRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ContentRepository instance) {
    // The provider is read on each call, so injecting twice replaces the earlier api value.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.ContentRepository.api")
  public static void injectApi(ContentRepository instance, ContentApi api) {
    instance.api = api;
  }
}
