/*
 * Supplies a CoroutineScope from CoroutinesScopesModule.INSTANCE.providesScope, handing it the
 * @DefaultScope CoroutineScope from its provider and rejecting a null result.
 */
package com.bellevo.cocalero.util.coroutine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds one scope from another: the incoming scope comes from scopeProvider and goes straight to
 * the module.
 */
public final class CoroutinesScopesModule_ProvidesScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineScope> scopeProvider;

  public CoroutinesScopesModule_ProvidesScopeFactory(Provider<CoroutineScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CoroutineScope get() {
    // Reads the provider on each get, so any caching depends on how that provider is bound.
    return providesScope(scopeProvider.get());
  }

  public static CoroutinesScopesModule_ProvidesScopeFactory create(Provider<CoroutineScope> scopeProvider) {
    // Returns a new factory around the given provider on every call.
    return new CoroutinesScopesModule_ProvidesScopeFactory(scopeProvider);
  }

  public static CoroutineScope providesScope(CoroutineScope scope) {
    // Throws NullPointerException if providesScope returns null.
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.providesScope(scope));
  }
}
