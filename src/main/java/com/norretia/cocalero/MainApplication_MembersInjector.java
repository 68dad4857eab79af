/*
 * Sets six dependencies on a MainApplication instance. One Provider is held per field.
 * injectMembers calls get() on each provider and passes the result to a static setter that writes
 * the field directly, so those fields must be visible within the package. The static setters can
 * also be called one at a time to set a single field.
 */
package com.norretia.cocalero;

import com.facebook.react.ReactNativeHost;
import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.platform.util.MemoryInfo;
import com.norretia.cocalero.platform.util.StorageInfo;
import com.norretia.cocalero.voice_chat.VoiceChatManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Providers are stored, not values. Nothing is resolved until injectMembers runs, so each call
   * resolves all six dependencies again.
   */
  private final Provider<ReactNativeHost> mReactNativeHostProvider;

  private final Provider<VoiceChatManager> voiceChatManagerProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  private final Provider<AppLifecycle> appLifecycleProvider;

  private final Provider<MemoryInfo> memoryInfoProvider;

  private final Provider<StorageInfo> storageInfoProvider;

  /**
   * The order of the parameters must match create and the component's call site, because several
   * of them could be mixed up only by position.
   */
  public MainApplication_MembersInjector(Provider<ReactNativeHost> mReactNativeHostProvider,
      Provider<VoiceChatManager> voiceChatManagerProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<AppLifecycle> appLifecycleProvider,
      Provider<MemoryInfo> memoryInfoProvider, Provider<StorageInfo> storageInfoProvider) {
    this.mReactNativeHostProvider = mReactNativeHostProvider;
    this.voiceChatManagerProvider = voiceChatManagerProvider;
    this.eventEmitterProvider = eventEmitterProvider;
    this.appLifecycleProvider = appLifecycleProvider;
    this.memoryInfoProvider = memoryInfoProvider;
    this.storageInfoProvider = storageInfoProvider;
  }

  /**
   * Static factory with the same parameters as the constructor, in the same order.
   */
  public static MembersInjector<MainApplication> create(
      Provider<ReactNativeHost> mReactNativeHostProvider,
      Provider<VoiceChatManager> voiceChatManagerProvider,
      Provider<EventEmitter> eventEmitterProvider, Provider<AppLifecycle> appLifecycleProvider,
      Provider<MemoryInfo> memoryInfoProvider, Provider<StorageInfo> storageInfoProvider) {
    return new MainApplication_MembersInjector(mReactNativeHostProvider, voiceChatManagerProvider, eventEmitterProvider, appLifecycleProvider, memoryInfoProvider, storageInfoProvider);
  }

  /**
   * Must run before MainApplication reads any of these fields.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    // Fields are assigned in a fixed order, one provider call at a time. If a provider's get()
    // throws, the fields already set keep their values and the later ones stay unassigned.
    injectMReactNativeHost(instance, mReactNativeHostProvider.get());
    injectVoiceChatManager(instance, voiceChatManagerProvider.get());
    injectEventEmitter(instance, eventEmitterProvider.get());
    injectAppLifecycle(instance, appLifecycleProvider.get());
    injectMemoryInfo(instance, memoryInfoProvider.get());
    injectStorageInfo(instance, storageInfoProvider.get());
  }

  /**
   * Writes the field with no null check, so whatever the caller passes is stored as is.
   */
  @InjectedFieldSignature("com.norretia.cocalero.MainApplication.mReactNativeHost")
  public static void injectMReactNativeHost(MainApplication instance,
      ReactNativeHost mReactNativeHost) {
    instance.mReactNativeHost = mReactNativeHost;
  }

  @InjectedFieldSignature("com.norretia.cocalero.MainApplication.voiceChatManager")
  public static void injectVoiceChatManager(MainApplication instance,
      VoiceChatManager voiceChatManager) {
    instance.voiceChatManager = voiceChatManager;
  }

  @InjectedFieldSignature("com.norretia.cocalero.MainApplication.eventEmitter")
  public static void injectEventEmitter(MainApplication instance, EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }

  @InjectedFieldSignature("com.norretia.cocalero.MainApplication.appLifecycle")
  public static void injectAppLifecycle(MainApplication instance, AppLifecycle appLifecycle) {
    instance.appLifecycle = appLifecycle;
  }

  @InjectedFieldSignature("com.norretia.cocalero.MainApplication.memoryInfo")
  public static void injectMemoryInfo(MainApplication instance, MemoryInfo memoryInfo) {
    instance.memoryInfo = memoryInfo;
  }

  @InjectedFieldSignature("com.norretia.cocalero.MainApplication.storageInfo")
  public static void injectStorageInfo(MainApplication instance, StorageInfo storageInfo) {
    instance.storageInfo = storageInfo;
  }
}
