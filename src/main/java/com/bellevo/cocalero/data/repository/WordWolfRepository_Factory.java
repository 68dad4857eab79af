/*
 * Makes WordWolfRepository objects for Dagger. get calls newInstance for an object without
 * dependencies, then sets its api through WordWolfRepository_MembersInjector.injectApi with a
 * WordWolfApi taken from apiProvider.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.WordWolfApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WordWolfRepository_Factory implements Factory<WordWolfRepository> {
  private final Provider<WordWolfApi> apiProvider;

  public WordWolfRepository_Factory(Provider<WordWolfApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WordWolfRepository get() {
    WordWolfRepository instance = newInstance();
    // This runs before the instance is returned, so callers of get never see a repository without
    // its api.
    WordWolfRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static WordWolfRepository_Factory create(Provider<WordWolfApi> apiProvider) {
    return new WordWolfRepository_Factory(apiProvider);
  }

  public static WordWolfRepository newInstance() {
    return new WordWolfRepository();
  }
}
