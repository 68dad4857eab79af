/*
 * Each get() call builds a new RegisterGameRepository with its no-argument constructor, then sets
 * its api field from the provider through RegisterGameRepository_MembersInjector.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.RegisterGameApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegisterGameRepository_Factory implements Factory<RegisterGameRepository> {
  private final Provider<RegisterGameApi> apiProvider;

  public RegisterGameRepository_Factory(Provider<RegisterGameApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterGameRepository get() {
    // api is null for the whole constructor run; it is assigned only on the next line.
    RegisterGameRepository instance = newInstance();
    RegisterGameRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static RegisterGameRepository_Factory create(Provider<RegisterGameApi> apiProvider) {
    return new RegisterGameRepository_Factory(apiProvider);
  }

  public static RegisterGameRepository newInstance() {
    return new RegisterGameRepository();
  }
}
