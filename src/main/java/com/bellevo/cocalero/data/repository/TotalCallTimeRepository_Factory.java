/*
 * Produces TotalCallTimeRepository objects for Dagger. get first constructs one with the empty
 * constructor, then injects the TotalCallTimeApi taken from apiProvider via
 * TotalCallTimeRepository_MembersInjector. Every get call returns a separate repository, so any
 * sharing depends on how the caller scopes this factory.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.TotalCallTimeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TotalCallTimeRepository_Factory implements Factory<TotalCallTimeRepository> {
  private final Provider<TotalCallTimeApi> apiProvider;

  public TotalCallTimeRepository_Factory(Provider<TotalCallTimeApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TotalCallTimeRepository get() {
    TotalCallTimeRepository instance = newInstance();
    // Injection must follow construction, because newInstance alone leaves api unset.
    TotalCallTimeRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static TotalCallTimeRepository_Factory create(Provider<TotalCallTimeApi> apiProvider) {
    return new TotalCallTimeRepository_Factory(apiProvider);
  }

  public static TotalCallTimeRepository newInstance() {
    return new TotalCallTimeRepository();
  }
}
