/*
 * Sets the eventEmitter field on an existing MemoryInfo. injectMembers takes the value from the
 * stored provider, while the static injectEventEmitter takes a caller-supplied value and is what
 * the factory uses after construction.
 */
package com.norretia.cocalero.platform.util;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MemoryInfo_MembersInjector implements MembersInjector<MemoryInfo> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public MemoryInfo_MembersInjector(Provider<EventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public static MembersInjector<MemoryInfo> create(Provider<EventEmitter> eventEmitterProvider) {
    return new MemoryInfo_MembersInjector(eventEmitterProvider);
  }

  @Override
  public void injectMembers(MemoryInfo instance) {
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.platform.util.MemoryInfo.eventEmitter")
  public static void injectEventEmitter(MemoryInfo instance, EventEmitter eventEmitter) {
    // This is a direct field write with no null check, so a second call replaces the first
    // emitter.
    instance.eventEmitter = eventEmitter;
  }
}
