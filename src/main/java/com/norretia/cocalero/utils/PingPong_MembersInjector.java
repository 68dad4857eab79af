/*
 * Fills the eventEmitter field of an already constructed PingPong. injectMembers reads the
 * provider each time it runs. PingPong_Factory uses the same static injectEventEmitter, so both
 * construction paths assign the field identically.
 */
package com.norretia.cocalero.utils;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PingPong_MembersInjector implements MembersInjector<PingPong> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public PingPong_MembersInjector(Provider<EventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public static MembersInjector<PingPong> create(Provider<EventEmitter> eventEmitterProvider) {
    return new PingPong_MembersInjector(eventEmitterProvider);
  }

  @Override
  public void injectMembers(PingPong instance) {
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  /**
   * Overwrites any earlier value, so calling injectMembers twice replaces the emitter.
   */
  @InjectedFieldSignature("com.norretia.cocalero.utils.PingPong.eventEmitter")
  public static void injectEventEmitter(PingPong instance, EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }
}
