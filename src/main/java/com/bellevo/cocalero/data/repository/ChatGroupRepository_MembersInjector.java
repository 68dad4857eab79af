/*
 * Sets the api field of a ChatGroupRepository that was built elsewhere. Its static injectApi is
 * the same step ChatGroupRepository_Factory uses after construction.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.ChatGroupApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ChatGroupRepository_MembersInjector implements MembersInjector<ChatGroupRepository> {
  private final Provider<ChatGroupApi> apiProvider;

  public ChatGroupRepository_MembersInjector(Provider<ChatGroupApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ChatGroupRepository> create(
      Provider<ChatGroupApi> apiProvider) {
    return new ChatGroupRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ChatGroupRepository instance) {
    // The provider is read on every call, so a second injection into the same object replaces api.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.ChatGroupRepository.api")
  public static void injectApi(ChatGroupRepository instance, ChatGroupApi api) {
    instance.api = api;
  }
}
