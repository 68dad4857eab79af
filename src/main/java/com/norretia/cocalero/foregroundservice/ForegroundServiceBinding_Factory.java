/*
 * Builds ForegroundServiceBinding objects for Dagger. get() calls the no-argument constructor,
 * then fills the appLifecycle field through the members injector, so every returned instance
 * already has its AppLifecycle set.
 */
package com.norretia.cocalero.foregroundservice;

import com.norretia.cocalero.AppLifecycle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForegroundServiceBinding_Factory implements Factory<ForegroundServiceBinding> {
  private final Provider<AppLifecycle> appLifecycleProvider;

  public ForegroundServiceBinding_Factory(Provider<AppLifecycle> appLifecycleProvider) {
    this.appLifecycleProvider = appLifecycleProvider;
  }

  @Override
  public ForegroundServiceBinding get() {
    ForegroundServiceBinding instance = newInstance();
    // The provider is asked for a value on every get(), so whether instances share one
    // AppLifecycle depends on that provider's scoping.
    ForegroundServiceBinding_MembersInjector.injectAppLifecycle(instance, appLifecycleProvider.get());
    return instance;
  }

  public static ForegroundServiceBinding_Factory create(
      Provider<AppLifecycle> appLifecycleProvider) {
    return new ForegroundServiceBinding_Factory(appLifecycleProvider);
  }

  public static ForegroundServiceBinding newInstance() {
    return new ForegroundServiceBinding();
  }
}
