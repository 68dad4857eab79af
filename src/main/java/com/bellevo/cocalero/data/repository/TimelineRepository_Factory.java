/*
 * Builds TimelineRepository objects for Dagger in two steps. newInstance runs the no-argument
 * constructor, and get then fills the api field through
 * TimelineRepository_MembersInjector.injectApi. Each get call gives a new repository and asks
 * apiProvider again.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.TimelineApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineRepository_Factory implements Factory<TimelineRepository> {
  private final Provider<TimelineApi> apiProvider;

  public TimelineRepository_Factory(Provider<TimelineApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TimelineRepository get() {
    TimelineRepository instance = newInstance();
    // Until this line runs, the fresh instance has no api, so code in the constructor cannot rely
    // on that field.
    TimelineRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static TimelineRepository_Factory create(Provider<TimelineApi> apiProvider) {
    return new TimelineRepository_Factory(apiProvider);
  }

  public static TimelineRepository newInstance() {
    return new TimelineRepository();
  }
}
