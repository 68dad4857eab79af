/*
 * Builds RNPingPongManager instances. The Context goes to the constructor, and the event emitter
 * and PingPong are then written as fields through RNPingPongManager_MembersInjector. Each get()
 * asks all three providers for values, and whether those are shared objects is decided by the
 * providers' own scoping.
 */
package com.norretia.cocalero.react_native_bridge.rn_pingpong;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.utils.PingPong;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RNPingPongManager_Factory implements Factory<RNPingPongManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<PingPong> pingPongProvider;

  public RNPingPongManager_Factory(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<PingPong> pingPongProvider) {
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.pingPongProvider = pingPongProvider;
  }

  @Override
  public RNPingPongManager get() {
    RNPingPongManager instance = newInstance(contextProvider.get());
    // The emitter is set before pingPong, and neither is available inside the constructor. If the
    // PingPong provider throws, the partly injected instance is dropped because it is never
    // returned.
    RNPingPongManager_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    RNPingPongManager_MembersInjector.injectPingPong(instance, pingPongProvider.get());
    return instance;
  }

  public static RNPingPongManager_Factory create(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<PingPong> pingPongProvider) {
    return new RNPingPongManager_Factory(contextProvider, eventEmitterProvider, pingPongProvider);
  }

  public static RNPingPongManager newInstance(Context context) {
    return new RNPingPongManager(context);
  }
}
