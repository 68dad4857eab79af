/*
 * Assigns a TotalCallTimeApi to the api field of a TotalCallTimeRepository after it has been
 * built. The factory uses the static injectApi with a value it resolved itself. injectMembers
 * fetches the value from the stored provider at call time and delegates to the same method.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.TotalCallTimeApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class TotalCallTimeRepository_MembersInjector implements MembersInjector<TotalCallTimeRepository> {
  private final Provider<TotalCallTimeApi> apiProvider;

  public TotalCallTimeRepository_MembersInjector(Provider<TotalCallTimeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TotalCallTimeRepository> create(
      Provider<TotalCallTimeApi> apiProvider) {
    return new TotalCallTimeRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TotalCallTimeRepository instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.TotalCallTimeRepository.api")
  public static void injectApi(TotalCallTimeRepository instance, TotalCallTimeApi api) {
    // The field is written directly without any null check, so a null api from the provider ends
    // up stored as is.
    instance.api = api;
  }
}
