/*
 * Writes an EventEmitter into the eventEmitter field of an existing AppLifecycleEventEmitter.
 * injectMembers draws the value from the stored provider, while the static injectEventEmitter
 * accepts it from the caller, which lets the factory reuse the same write.
 */
package com.norretia.cocalero.react_native_bridge.app_lifecycle;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AppLifecycleEventEmitter_MembersInjector implements MembersInjector<AppLifecycleEventEmitter> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public AppLifecycleEventEmitter_MembersInjector(Provider<EventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public static MembersInjector<AppLifecycleEventEmitter> create(
      Provider<EventEmitter> eventEmitterProvider) {
    return new AppLifecycleEventEmitter_MembersInjector(eventEmitterProvider);
  }

  @Override
  public void injectMembers(AppLifecycleEventEmitter instance) {
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.react_native_bridge.app_lifecycle.AppLifecycleEventEmitter.eventEmitter")
  public static void injectEventEmitter(AppLifecycleEventEmitter instance,
      EventEmitter eventEmitter) {
    // There is no check or synchronization here, so the last call wins.
    instance.eventEmitter = eventEmitter;
  }
}
