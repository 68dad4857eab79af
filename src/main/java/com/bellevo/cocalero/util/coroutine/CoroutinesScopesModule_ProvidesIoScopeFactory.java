/*
 * Supplies a CoroutineScope from CoroutinesScopesModule.INSTANCE.providesIoScope, handing it the
 * @IoDispatcher CoroutineDispatcher from its provider and rejecting a null result.
 */
package com.bellevo.cocalero.util.coroutine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds a provider, so each create call wraps it in a new factory rather than returning a shared
 * one.
 */
public final class CoroutinesScopesModule_ProvidesIoScopeFactory implements Factory<CoroutineScope> {
  /**
   * Source of the dispatcher handed to providesIoScope, read once per get.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesScopesModule_ProvidesIoScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Asks the provider for a dispatcher every time, then passes it to the module to build the
    // scope.
    return providesIoScope(dispatcherProvider.get());
  }

  public static CoroutinesScopesModule_ProvidesIoScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesScopesModule_ProvidesIoScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope providesIoScope(CoroutineDispatcher dispatcher) {
    // A null scope from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.providesIoScope(dispatcher));
  }
}
