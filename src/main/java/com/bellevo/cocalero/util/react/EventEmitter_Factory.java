/*
 * Builds a new EventEmitter on each get() call. The no-argument constructor runs first, then
 * EventEmitter_MembersInjector sets its reactContextHolder field from the provider.
 */
package com.bellevo.cocalero.util.react;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventEmitter_Factory implements Factory<EventEmitter> {
  private final Provider<ReactContextHolder> reactContextHolderProvider;

  public EventEmitter_Factory(Provider<ReactContextHolder> reactContextHolderProvider) {
    this.reactContextHolderProvider = reactContextHolderProvider;
  }

  @Override
  public EventEmitter get() {
    EventEmitter instance = newInstance();
    EventEmitter_MembersInjector.injectReactContextHolder(instance, reactContextHolderProvider.get());
    return instance;
  }

  public static EventEmitter_Factory create(Provider<ReactContextHolder> reactContextHolderProvider) {
    return new EventEmitter_Factory(reactContextHolderProvider);
  }

  public static EventEmitter newInstance() {
    return new EventEmitter();
  }
}
