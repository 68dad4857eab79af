/*
 * Assigns the eventEmitter field of an existing WindowRecorderManager. This is done either through
 * injectMembers, which reads the provider on every call, or through the static setter that the
 * factory calls right after construction.
 */
package com.norretia.cocalero.utils.window_recorder;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class WindowRecorderManager_MembersInjector implements MembersInjector<WindowRecorderManager> {
  private final Provider<EventEmitter> eventEmitterProvider;

  public WindowRecorderManager_MembersInjector(Provider<EventEmitter> eventEmitterProvider) {
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public static MembersInjector<WindowRecorderManager> create(
      Provider<EventEmitter> eventEmitterProvider) {
    return new WindowRecorderManager_MembersInjector(eventEmitterProvider);
  }

  @Override
  public void injectMembers(WindowRecorderManager instance) {
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.utils.window_recorder.WindowRecorderManager.eventEmitter")
  public static void injectEventEmitter(WindowRecorderManager instance,
      EventEmitter eventEmitter) {
    // A direct package-level field write with no null check, so whatever the provider returned is
    // stored.
    instance.eventEmitter = eventEmitter;
  }
}
