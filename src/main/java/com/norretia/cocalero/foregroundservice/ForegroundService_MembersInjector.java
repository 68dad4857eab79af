/*
 * Fills four fields of an existing ForegroundService: the voice chat manager, React context
 * holder, screen sharing manager and event emitter. injectMembers pulls one value from each stored
 * provider and writes it through the matching static setter. The static setters can also be called
 * directly with values obtained elsewhere. Nothing here runs at construction time, so these fields
 * stay unset until injection runs.
 */
package com.norretia.cocalero.foregroundservice;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.bellevo.cocalero.util.react.ReactContextHolder;
import com.norretia.cocalero.screen_share.ScreenSharingManager;
import com.norretia.cocalero.voice_chat.VoiceChatManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ForegroundService_MembersInjector implements MembersInjector<ForegroundService> {
  /**
   * There is one provider per injected field. Each one is asked for a value on every injectMembers
   * call, and nothing is cached in this class.
   */
  private final Provider<VoiceChatManager> voiceChatManagerProvider;

  private final Provider<ReactContextHolder> reactContextHolderProvider;

  private final Provider<ScreenSharingManager> screenSharingManagerProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public ForegroundService_MembersInjector(Provider<VoiceChatManager> voiceChatManagerProvider,
      Provider<ReactContextHolder> reactContextHolderProvider,
      Provider<ScreenSharingManager> screenSharingManagerProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.voiceChatManagerProvider = voiceChatManagerProvider;
    this.reactContextHolderProvider = reactContextHolderProvider;
    this.screenSharingManagerProvider = screenSharingManagerProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  public static MembersInjector<ForegroundService> create(
      Provider<VoiceChatManager> voiceChatManagerProvider,
      Provider<ReactContextHolder> reactContextHolderProvider,
      Provider<ScreenSharingManager> screenSharingManagerProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    return new ForegroundService_MembersInjector(voiceChatManagerProvider, reactContextHolderProvider, screenSharingManagerProvider, eventEmitterProvider);
  }

  /**
   * Fields are set in declaration order. If a provider throws, the fields set before it keep their
   * new values and the later ones keep whatever they held.
   */
  @Override
  public void injectMembers(ForegroundService instance) {
    injectVoiceChatManager(instance, voiceChatManagerProvider.get());
    injectReactContextHolder(instance, reactContextHolderProvider.get());
    injectScreenSharingManager(instance, screenSharingManagerProvider.get());
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  /**
   * Each static setter writes straight to a field of the service with no null check, overwriting
   * any earlier value.
   */
  @InjectedFieldSignature("com.norretia.cocalero.foregroundservice.ForegroundService.voiceChatManager")
  public static void injectVoiceChatManager(ForegroundService instance,
      VoiceChatManager voiceChatManager) {
    instance.voiceChatManager = voiceChatManager;
  }

  @InjectedFieldSignature("com.norretia.cocalero.foregroundservice.ForegroundService.reactContextHolder")
  public static void injectReactContextHolder(ForegroundService instance,
      ReactContextHolder reactContextHolder) {
    instance.reactContextHolder = reactContextHolder;
  }

  @InjectedFieldSignature("com.norretia.cocalero.foregroundservice.ForegroundService.screenSharingManager")
  public static void injectScreenSharingManager(ForegroundService instance,
      ScreenSharingManager screenSharingManager) {
    instance.screenSharingManager = screenSharingManager;
  }

  @InjectedFieldSignature("com.norretia.cocalero.foregroundservice.ForegroundService.eventEmitter")
  public static void injectEventEmitter(ForegroundService instance, EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }
}
