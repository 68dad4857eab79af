/*
 * Produces StorageInfo objects by handing a provided Context to the constructor and then writing
 * the eventEmitter field through StorageInfo_MembersInjector. Callers of get() therefore receive a
 * fully injected instance.
 */
package com.norretia.cocalero.platform.util;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageInfo_Factory implements Factory<StorageInfo> {
  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public StorageInfo_Factory(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public StorageInfo get() {
    // Context and emitter come from separate providers that are queried on every get(). The
    // emitter is set only after the constructor returns, so the constructor sees no injected
    // emitter.
    StorageInfo instance = newInstance(contextProvider.get());
    StorageInfo_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  public static StorageInfo_Factory create(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new StorageInfo_Factory(contextProvider, eventEmitterProvider);
  }

  public static StorageInfo newInstance(Context context) {
    return new StorageInfo(context);
  }
}
