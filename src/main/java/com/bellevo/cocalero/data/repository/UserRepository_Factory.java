/*
 * Builds a new UserRepository on each get() call. The no-argument constructor runs first, then
 * UserRepository_MembersInjector sets its one api field from the provider.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserApi> apiProvider;

  public UserRepository_Factory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepository get() {
    UserRepository instance = newInstance();
    UserRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static UserRepository_Factory create(Provider<UserApi> apiProvider) {
    return new UserRepository_Factory(apiProvider);
  }

  public static UserRepository newInstance() {
    return new UserRepository();
  }
}
