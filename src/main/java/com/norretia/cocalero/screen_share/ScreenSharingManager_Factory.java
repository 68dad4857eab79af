/*
 * Builds ScreenSharingManager objects for the Dagger graph. get() constructs the manager with only
 * a Context, then sets its appLifecycle and eventEmitter fields through the static setters of
 * ScreenSharingManager_MembersInjector. Each get() call asks every provider again, so whether
 * instances are shared depends on those providers rather than on this factory.
 */
package com.norretia.cocalero.screen_share;

import android.content.Context;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.AppLifecycle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenSharingManager_Factory implements Factory<ScreenSharingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLifecycle> appLifecycleProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public ScreenSharingManager_Factory(Provider<Context> contextProvider,
      Provider<AppLifecycle> appLifecycleProvider, Provider<EventEmitter> eventEmitterProvider) {
    this.contextProvider = contextProvider;
    this.appLifecycleProvider = appLifecycleProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  @Override
  public ScreenSharingManager get() {
    // Field assignment happens after the constructor returns, so the constructor cannot rely on
    // appLifecycle or eventEmitter having been set by this factory.
    ScreenSharingManager instance = newInstance(contextProvider.get());
    ScreenSharingManager_MembersInjector.injectAppLifecycle(instance, appLifecycleProvider.get());
    ScreenSharingManager_MembersInjector.injectEventEmitter(instance, eventEmitterProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() runs.
   */
  public static ScreenSharingManager_Factory create(Provider<Context> contextProvider,
      Provider<AppLifecycle> appLifecycleProvider, Provider<EventEmitter> eventEmitterProvider) {
    return new ScreenSharingManager_Factory(contextProvider, appLifecycleProvider, eventEmitterProvider);
  }

  /**
   * Constructs without any field assignment, so a caller using this directly must set both fields
   * itself.
   */
  public static ScreenSharingManager newInstance(Context context) {
    return new ScreenSharingManager(context);
  }
}
