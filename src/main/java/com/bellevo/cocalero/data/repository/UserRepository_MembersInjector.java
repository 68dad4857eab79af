/*
 * Injects a UserApi into the api field of a UserRepository that already exists. injectMembers
 * resolves the stored provider and forwards to the static injectApi, which can also be called with
 * a value obtained elsewhere.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.UserApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class UserRepository_MembersInjector implements MembersInjector<UserRepository> {
  private final Provider<UserApi> apiProvider;

  public UserRepository_MembersInjector(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<UserRepository> create(Provider<UserApi> apiProvider) {
    return new UserRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(UserRepository instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.UserRepository.api")
  public static void injectApi(UserRepository instance, UserApi api) {
    // Overwrites any api set before, so repeated injection leaves the last value.
    instance.api = api;
  }
}
