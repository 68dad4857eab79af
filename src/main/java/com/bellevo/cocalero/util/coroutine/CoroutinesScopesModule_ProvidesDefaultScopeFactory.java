/*
 * Supplies a CoroutineScope from CoroutinesScopesModule.INSTANCE.providesDefaultScope, handing it the
 * @DefaultDispatcher CoroutineDispatcher from its provider and rejecting a null result.
 */
package com.bellevo.cocalero.util.coroutine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Unlike the dispatcher factories, it carries a dependency, so create builds a new factory on each
 * call instead of sharing one.
 */
public final class CoroutinesScopesModule_ProvidesDefaultScopeFactory implements Factory<CoroutineScope> {
  /**
   * Supplies the dispatcher passed to the module, and it is read again on every get.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutinesScopesModule_ProvidesDefaultScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // Fetches the dispatcher from the provider on each call, then lets the module build the scope
    // from it.
    return providesDefaultScope(dispatcherProvider.get());
  }

  public static CoroutinesScopesModule_ProvidesDefaultScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutinesScopesModule_ProvidesDefaultScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope providesDefaultScope(CoroutineDispatcher dispatcher) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.providesDefaultScope(dispatcher));
  }
}
