/*
 * Builds VoiceChatManager objects in two stages: construction with a Context, then assignment of
 * windowRecorder and eventEmitter through VoiceChatManager_MembersInjector. Because the
 * WindowRecorderManager comes from a provider, get() may first build a whole recorder, including
 * that recorder's own emitter assignment, before the emitter for the voice manager is fetched.
 */
package com.norretia.cocalero.voice_chat;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.utils.window_recorder.WindowRecorderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VoiceChatManager_Factory implements Factory<VoiceChatManager> {
  private final Provider<Context> contextProvider;

  private final Provider<WindowRecorderManager> windowRecorderProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public VoiceChatManager_Factory(Provider<Context> contextProvider,
      Provider<WindowRecorderManager> windowRecorderProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.windowRecorderProvider = windowRecorderProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public VoiceChatManager get() {
    VoiceChatManager instance = newInstance(contextProvider.get());
    // The window recorder is fetched and assigned before the event emitter. This order matters
    // only when the providers have side effects.
    VoiceChatManager_MembersInjector.injectWindowRecorder(instance, windowRecorderProvider.get());
    VoiceChatManager_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  public static VoiceChatManager_Factory create(Provider<Context> contextProvider,
      Provider<WindowRecorderManager> windowRecorderProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new VoiceChatManager_Factory(contextProvider, windowRecorderProvider, eventEmitterProvider);
  }

  /**
   * Skips both field assignments, so callers using this directly must set windowRecorder and
   * eventEmitter themselves.
   */
  public static VoiceChatManager newInstance(Context context) {
    return new VoiceChatManager(context);
  }
}
