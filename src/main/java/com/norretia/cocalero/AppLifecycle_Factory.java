/*
 * Builds AppLifecycle objects for Dagger: get() makes an instance with the no-argument constructor,
 * then fills its appLifecycleEventEmitter field through AppLifecycle_MembersInjector.
 */
package com.norretia.cocalero;

import com.norretia.cocalero.react_native_bridge.app_lifecycle.AppLifecycleEventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field injection follows construction, so the AppLifecycle constructor runs while
 * appLifecycleEventEmitter is still unset.
 */
public final class AppLifecycle_Factory implements Factory<AppLifecycle> {
  private final Provider<AppLifecycleEventEmitter> appLifecycleEventEmitterProvider;

  public AppLifecycle_Factory(Provider<AppLifecycleEventEmitter> appLifecycleEventEmitterProvider) {
    this.appLifecycleEventEmitterProvider = appLifecycleEventEmitterProvider;
  }

  @Override
  public AppLifecycle get() {
    AppLifecycle instance = newInstance();
    // Each get asks the provider again, so whether instances share one emitter depends on how that
    // provider is bound.
    AppLifecycle_MembersInjector.injectAppLifecycleEventEmitter(instance, appLifecycleEventEmitterProvider.get());
    return instance;
  }

  public static AppLifecycle_Factory create(
      Provider<AppLifecycleEventEmitter> appLifecycleEventEmitterProvider) {
    // Builds a new factory around the given provider on every call.
    return new AppLifecycle_Factory(appLifecycleEventEmitterProvider);
  }

  public static AppLifecycle newInstance() {
    return new AppLifecycle();
  }
}
