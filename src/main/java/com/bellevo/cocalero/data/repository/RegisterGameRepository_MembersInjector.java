/*
 * Sets the api field of a RegisterGameRepository that already exists. injectApi is shared with
 * RegisterGameRepository_Factory, which calls it right after construction.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.RegisterGameApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RegisterGameRepository_MembersInjector implements MembersInjector<RegisterGameRepository> {
  private final Provider<RegisterGameApi> apiProvider;

  public RegisterGameRepository_MembersInjector(Provider<RegisterGameApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RegisterGameRepository> create(
      Provider<RegisterGameApi> apiProvider) {
    return new RegisterGameRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RegisterGameRepository instance) {
    // The provider is read on each call, so a second injection replaces the earlier api value.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.RegisterGameRepository.api")
  public static void injectApi(RegisterGameRepository instance, RegisterGameApi api) {
    instance.api = api;
  }
}
