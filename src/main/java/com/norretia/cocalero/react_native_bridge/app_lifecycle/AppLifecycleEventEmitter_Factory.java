/*
 * Supplies AppLifecycleEventEmitter instances to Dagger. get() obtains a Context, builds the
 * object with it, and then sets eventEmitter through the members injector. The order matters
 * because the field can only be written on an object that already exists.
 */
package com.norretia.cocalero.react_native_bridge.app_lifecycle;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppLifecycleEventEmitter_Factory implements Factory<AppLifecycleEventEmitter> {
  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public AppLifecycleEventEmitter_Factory(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public AppLifecycleEventEmitter get() {
    AppLifecycleEventEmitter instance = newInstance(contextProvider.get());
    // Between construction and this call, the eventEmitter field holds no injected value, so the
    // constructor must not depend on it.
    AppLifecycleEventEmitter_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  public static AppLifecycleEventEmitter_Factory create(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new AppLifecycleEventEmitter_Factory(contextProvider, eventEmitterProvider);
  }

  public static AppLifecycleEventEmitter newInstance(Context context) {
    return new AppLifecycleEventEmitter(context);
  }
}
