/*
 * Injects a WordWolfApi into the api field of an existing WordWolfRepository. injectMembers
 * resolves apiProvider each time and defers to the static injectApi, which is also called directly
 * by the factory.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.WordWolfApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WordWolfRepository_MembersInjector implements MembersInjector<WordWolfRepository> {
  private final Provider<WordWolfApi> apiProvider;

  public WordWolfRepository_MembersInjector(Provider<WordWolfApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<WordWolfRepository> create(Provider<WordWolfApi> apiProvider) {
    return new WordWolfRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(WordWolfRepository instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.WordWolfRepository.api")
  public static void injectApi(WordWolfRepository instance, WordWolfApi api) {
    // A later injection replaces the earlier api.
    instance.api = api;
  }
}
