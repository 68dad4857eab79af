/*
 * Writes the api field of a TimelineRepository that already exists. TimelineRepository_Factory.get
 * calls the static injectApi right after construction. injectMembers is for a caller that holds
 * only the instance, and it resolves apiProvider each time.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.TimelineApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class TimelineRepository_MembersInjector implements MembersInjector<TimelineRepository> {
  private final Provider<TimelineApi> apiProvider;

  public TimelineRepository_MembersInjector(Provider<TimelineApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<TimelineRepository> create(Provider<TimelineApi> apiProvider) {
    return new TimelineRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(TimelineRepository instance) {
    // The provider is read here, not in the constructor, so each injection may receive a different
    // TimelineApi if the provider is unscoped.
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.TimelineRepository.api")
  public static void injectApi(TimelineRepository instance, TimelineApi api) {
    instance.api = api;
  }
}
