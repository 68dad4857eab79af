/*
 * Sets the two injectable fields of an existing ScreenSharingManager. injectMembers pulls one
 * value from each provider and assigns appLifecycle first, then eventEmitter. The factory calls
 * the same static setters right after construction, so both paths fill the same fields the same
 * way.
 */
package com.norretia.cocalero.screen_share;

import com.bellevo.cocalero.util.react.EventEmitter;
import com.norretia.cocalero.AppLifecycle;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ScreenSharingManager_MembersInjector implements MembersInjector<ScreenSharingManager> {
  private final Provider<AppLifecycle> appLifecycleProvider;

  private final Provider<EventEmitter> eventEmitterProvider;

  public ScreenSharingManager_MembersInjector(Provider<AppLifecycle> appLifecycleProvider,
      Provider<EventEmitter> eventEmitterProvider) {
    this.appLifecycleProvider = appLifecycleProvider;
    this.eventEmitterProvider = eventEmitterProvider;
  }

  /**
   * Returns a reusable injector; the providers are read again on every injectMembers call.
   */
  public static MembersInjector<ScreenSharingManager> create(
      Provider<AppLifecycle> appLifecycleProvider, Provider<EventEmitter> eventEmitterProvider) {
    return new ScreenSharingManager_MembersInjector(appLifecycleProvider, eventEmitterProvider);
  }

  @Override
  public void injectMembers(ScreenSharingManager instance) {
    injectAppLifecycle(instance, appLifecycleProvider.get());
    injectEventEmitter(instance, eventEmitterProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.screen_share.ScreenSharingManager.appLifecycle")
  public static void injectAppLifecycle(ScreenSharingManager instance,
      AppLifecycle appLifecycle) {
    // A plain field write, which needs the field to be visible from this package; a null argument
    // is stored as is.
    instance.appLifecycle = appLifecycle;
  }

  @InjectedFieldSignature("com.norretia.cocalero.screen_share.ScreenSharingManager.eventEmitter")
  public static void injectEventEmitter(ScreenSharingManager instance, EventEmitter eventEmitter) {
    instance.eventEmitter = eventEmitter;
  }
}
