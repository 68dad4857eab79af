/*
 * Sets the windowRecorder and eventEmitter fields on a VoiceChatManager that already exists.
 * injectMembers pulls a value from each provider on every call and assigns the recorder first. The
 * factory uses the same static setters after construction, so both paths produce identical field
 * state.
 */
package com.norretia.cocalero.voice_chat;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.utils.window_recorder.WindowRecorderManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class VoiceChatManager_MembersInjector implements MembersInjector<VoiceChatManager> {
  private final Provider<WindowRecorderManager> windowRecorderProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public VoiceChatManager_MembersInjector(Provider<WindowRecorderManager> windowRecorderProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.windowRecorderProvider = windowRecorderProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  /**
   * Returns a new injector each time; it holds the providers and resolves them only when
   * injectMembers runs.
   */
  public static MembersInjector<VoiceChatManager> create(
      Provider<WindowRecorderManager> windowRecorderProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new VoiceChatManager_MembersInjector(windowRecorderProvider, eventEmitterProvider);
  }

  @Override
  public void injectMembers(VoiceChatManager instance) {
    injectWindowRecorder(instance, windowRecorderProvider.get());
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.voice_chat.VoiceChatManager.windowRecorder")
  public static void injectWindowRecorder(VoiceChatManager instance,
      WindowRecorderManager windowRecorder) {
    // Stores the reference without checking it, replacing any previous recorder.
    instance.windowRecorder = windowRecorder;
  }

  @InjectedFieldSignature("com.norretia.cocalero.voice_chat.VoiceChatManager.eventEmitter")
  public static void injectEventEmitter(VoiceChatManager instance, EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }
}
