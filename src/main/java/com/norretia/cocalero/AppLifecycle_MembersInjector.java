/*
 * Sets the appLifecycleEventEmitter field of an AppLifecycle instance from its provider.
 */
package com.norretia.cocalero;

import com.norretia.cocalero.react_native_bridge.app_lifecycle.AppLifecycleEventEmitter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * injectMembers works on an instance it did not create, while AppLifecycle_Factory skips this
 * class and calls the static injectAppLifecycleEventEmitter directly.
 */
public final class AppLifecycle_MembersInjector implements MembersInjector<AppLifecycle> {
  private final Provider<AppLifecycleEventEmitter> appLifecycleEventEmitterProvider;

  public AppLifecycle_MembersInjector(
      Provider<AppLifecycleEventEmitter> appLifecycleEventEmitterProvider) {
    this.appLifecycleEventEmitterProvider = appLifecycleEventEmitterProvider;
  }

  public static MembersInjector<AppLifecycle> create(
      Provider<AppLifecycleEventEmitter> appLifecycleEventEmitterProvider) {
    return new AppLifecycle_MembersInjector(appLifecycleEventEmitterProvider);
  }

  @Override
  public void injectMembers(AppLifecycle instance) {
    // Reads the provider once per call and hands the emitter to the static setter.
    injectAppLifecycleEventEmitter(instance, appLifecycleEventEmitterProvider.get());
  }

  /**
   * Assigns the field directly, so appLifecycleEventEmitter cannot be private in AppLifecycle; the
   * annotation records the field's full name for Dagger.
   */
  @InjectedFieldSignature("com.norretia.cocalero.AppLifecycle.appLifecycleEventEmitter")
  public static void injectAppLifecycleEventEmitter(AppLifecycle instance,
      AppLifecycleEventEmitter appLifecycleEventEmitter) {
    instance.appLifecycleEventEmitter = appLifecycleEventEmitter;
  }
}
