/*
 * Builds a new ChatGroupRepository on each get() call. The no-argument constructor runs first,
 * then ChatGroupRepository_MembersInjector sets its one api field from the provider.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ChatGroupApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatGroupRepository_Factory implements Factory<ChatGroupRepository> {
  private final Provider<ChatGroupApi> apiProvider;

  public ChatGroupRepository_Factory(Provider<ChatGroupApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChatGroupRepository get() {
    // While this constructor runs, api is still null; it is only set on the next line.
    ChatGroupRepository instance = newInstance();
    ChatGroupRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static ChatGroupRepository_Factory create(Provider<ChatGroupApi> apiProvider) {
    return new ChatGroupRepository_Factory(apiProvider);
  }

  public static ChatGroupRepository newInstance() {
    return new ChatGroupRepository();
  }
}
