/*
 * Builds WindowRecorderManager objects. The Context goes to the constructor, and the event emitter
 * is assigned afterwards through WindowRecorderManager_MembersInjector. VoiceChatManager_Factory
 * takes a Provider of this type as one of its inputs.
 */
package com.norretia.cocalero.utils.window_recorder;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WindowRecorderManager_Factory implements Factory<WindowRecorderManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public WindowRecorderManager_Factory(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public WindowRecorderManager get() {
    // The constructor runs before eventEmitter is assigned here, so it cannot rely on that field.
    WindowRecorderManager instance = newInstance(contextProvider.get());
    WindowRecorderManager_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them.
   */
  public static WindowRecorderManager_Factory create(Provider<Context> contextProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new WindowRecorderManager_Factory(contextProvider, eventEmitterProvider);
  }

  public static WindowRecorderManager newInstance(Context context) {
    return new WindowRecorderManager(context);
  }
}
