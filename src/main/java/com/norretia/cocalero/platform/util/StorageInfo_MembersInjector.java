/*
 * Injects the eventEmitter field into a StorageInfo that already exists. injectMembers reads the
 * stored provider, while the static injectEventEmitter takes the value directly and is what
 * StorageInfo_Factory calls.
 */
package com.norretia.cocalero.platform.util;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class StorageInfo_MembersInjector implements MembersInjector<StorageInfo> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public StorageInfo_MembersInjector(Provider<EventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public static MembersInjector<StorageInfo> create(Provider<EventEmitter> eventEmitterProvider) {
    return new StorageInfo_MembersInjector(eventEmitterProvider);
  }

  @Override
  public void injectMembers(StorageInfo instance) {
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.platform.util.StorageInfo.eventEmitter")
  public static void injectEventEmitter(StorageInfo instance, EventEmitter eventEmitter) {
    // Overwrites the field unconditionally, including with null.
    instance.eventEmitter = eventEmitter;
  }
}
