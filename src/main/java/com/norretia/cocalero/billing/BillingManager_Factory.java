/*
 * Dagger factory that builds a BillingManager from a Context and a CoroutineScope, each pulled
 * from its own Provider at the moment get() is called, so every get() call constructs a new
 * BillingManager.
 */
package com.norretia.cocalero.billing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingManager_Factory implements Factory<BillingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public BillingManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public BillingManager get() {
    return newInstance(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static BillingManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new BillingManager_Factory(contextProvider, coroutineScopeProvider);
  }

  // Static entry that bypasses the providers, letting callers that already hold both dependencies
  // build the manager directly; get() also routes through it.
  public static BillingManager newInstance(Context context, CoroutineScope coroutineScope) {
    return new BillingManager(context, coroutineScope);
  }
}
