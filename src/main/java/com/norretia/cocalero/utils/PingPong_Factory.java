/*
 * Creates PingPong objects. get() calls the no-argument constructor, then sets eventEmitter
 * through PingPong_MembersInjector, fetching a value from the provider on each call.
 */
package com.norretia.cocalero.utils;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PingPong_Factory implements Factory<PingPong> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public PingPong_Factory(Provider<EventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public PingPong get() {
    PingPong instance = newInstance();
    PingPong_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  public static PingPong_Factory create(Provider<EventEmitter> eventEmitterProvider) {
    return new PingPong_Factory(eventEmitterProvider);
  }

  /**
   * Returns a PingPong whose eventEmitter has not been set by this factory.
   */
  public static PingPong newInstance() {
    return new PingPong();
  }
}
