/*
 * Base class of ForegroundService, as Hilt would generate it: injects the service from a service
 * component before the subclass's onCreate body runs.
 */
package com.norretia.cocalero.foregroundservice;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A Service has no context-available callback, so injection here is tied to onCreate rather than
 * to a listener.
 */
public abstract class Hilt_ForegroundService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Marked CallSuper: a subclass override that skips super.onCreate leaves the service uninjected.
   */
  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked: the unlocked read skips the lock once the volatile field is set, and the
    // locked recheck keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set first, so inject() fills the fields only once.
    if (!injected) {
      injected = true;
      ((ForegroundService_GeneratedInjector) this.generatedComponent()).injectForegroundService(UnsafeCasts.<ForegroundService>unsafeCast(this));
    }
  }
}
