/*
 * Creates MemoryInfo objects. get() passes a Context from its provider to the constructor, then
 * sets the eventEmitter field through the members injector before returning, so the emitter is
 * absent during construction but present on the returned object.
 */
package com.norretia.cocalero.platform.util;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MemoryInfo_Factory implements Factory<MemoryInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public MemoryInfo_Factory(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public MemoryInfo get() {
    // Constructor injection has to come first because field injection needs an existing instance.
    // As a result, code in the MemoryInfo constructor cannot rely on the injected eventEmitter
    // yet.
    MemoryInfo instance = newInstance(contextProvider.get());
    MemoryInfo_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  public static MemoryInfo_Factory create(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new MemoryInfo_Factory(contextProvider, eventEmitterProvider);
  }

  public static MemoryInfo newInstance(Context context) {
    return new MemoryInfo(context);
  }
}
