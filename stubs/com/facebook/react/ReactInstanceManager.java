/*
 * Stand-in for React Native's ReactInstanceManager. With no JS engine, starting the app builds
 * the one ReactApplicationContext at once (on the application context, the starting activity
 * current) and every package's native modules and view managers, kept by getName() in package
 * order; a second module of the same name fails as in RN. getCurrentReactContext() is the JS
 * side's way in (see ReactContext).
 */
package com.facebook.react;

import android.app.Activity;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactInstanceManager {
  private final ReactNativeHost mHost;
  private volatile ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(ReactNativeHost host) {
    mHost = host;
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  /** Makes the React instance if there is none yet, with the given activity current. */
  public synchronized void startReactApplication(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostResume(activity);
      return;
    }
    ReactApplicationContext context = new ReactApplicationContext(mHost.getApplication());
    context.onHostResume(activity);
    Map<String, NativeModule> modules = new LinkedHashMap<>();
    Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    for (ReactPackage reactPackage : mHost.getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        NativeModule existing = modules.put(module.getName(), module);
        if (existing != null) {
          throw new IllegalStateException("Native module " + module.getClass().getSimpleName()
              + " tried to override " + existing.getClass().getSimpleName() + " for module name "
              + module.getName());
        }
      }
      for (ViewManager viewManager : reactPackage.createViewManagers(context)) {
        viewManagers.put(viewManager.getName(), viewManager);
      }
    }
    context.initializeWithInstance(modules, viewManagers);
    mCurrentReactContext = context;
  }
}
