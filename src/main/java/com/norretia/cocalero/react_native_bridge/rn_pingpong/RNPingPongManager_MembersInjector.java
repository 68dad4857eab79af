/*
 * Fills the eventEmitter and pingPong fields of an RNPingPongManager that already exists.
 * injectMembers takes one value from each stored provider in that order. The two static setters
 * take values directly and are what RNPingPongManager_Factory calls after construction.
 */
package com.norretia.cocalero.react_native_bridge.rn_pingpong;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.utils.PingPong;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RNPingPongManager_MembersInjector implements MembersInjector<RNPingPongManager> {
  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<PingPong> pingPongProvider;

  public RNPingPongManager_MembersInjector(Provider<EventEmitter> eventEmitterProvider,
      Provider<PingPong> pingPongProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
    this.pingPongProvider = pingPongProvider;
  }

  public static MembersInjector<RNPingPongManager> create(
      Provider<EventEmitter> eventEmitterProvider, Provider<PingPong> pingPongProvider) {
    return new RNPingPongManager_MembersInjector(eventEmitterProvider, pingPongProvider);
  }

  /**
   * If the PingPong provider fails, eventEmitter has already been replaced and pingPong keeps its
   * previous value.
   */
  @Override
  public void injectMembers(RNPingPongManager instance) {
    injectEventEmitter(instance, eventEmitterProvider.get());
    injectPingPong(instance, pingPongProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.react_native_bridge.rn_pingpong.RNPingPongManager.eventEmitter")
  public static void injectEventEmitter(RNPingPongManager instance, EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }

  /**
   * Like injectEventEmitter, this is a plain field write with no null check.
   */
  @InjectedFieldSignature("com.norretia.cocalero.react_native_bridge.rn_pingpong.RNPingPongManager.pingPong")
  public static void injectPingPong(RNPingPongManager instance, PingPong pingPong) {
    instance.pingPong = pingPong;
  }
}
