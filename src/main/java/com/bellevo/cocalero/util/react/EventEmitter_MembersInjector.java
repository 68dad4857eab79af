/*
 * Injects a ReactContextHolder into the reactContextHolder field of an existing EventEmitter.
 */
package com.bellevo.cocalero.util.react;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Fills the field of an EventEmitter that already exists; EventEmitter_Factory calls the static
 * injector right after building one.
 */
public final class EventEmitter_MembersInjector implements MembersInjector<EventEmitter> {
  private final Provider<ReactContextHolder> reactContextHolderProvider;

  public EventEmitter_MembersInjector(Provider<ReactContextHolder> reactContextHolderProvider) {
    this.reactContextHolderProvider = reactContextHolderProvider;
  }

  public static MembersInjector<EventEmitter> create(
      Provider<ReactContextHolder> reactContextHolderProvider) {
    return new EventEmitter_MembersInjector(reactContextHolderProvider);
  }

  @Override
  public void injectMembers(EventEmitter instance) {
    // Asks the provider for a holder on each call, then assigns it through the static method.
    injectReactContextHolder(instance, reactContextHolderProvider.get());
  }

  /**
   * The annotation names the injected field for Dagger, and the direct assignment below needs that
   * field to be reachable from this package rather than private.
   */
  @InjectedFieldSignature("com.bellevo.cocalero.util.react.EventEmitter.reactContextHolder")
  public static void injectReactContextHolder(EventEmitter instance,
      ReactContextHolder reactContextHolder) {
    instance.reactContextHolder = reactContextHolder;
  }
}
