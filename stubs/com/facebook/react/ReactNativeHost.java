/* Stand-in for React Native's ReactNativeHost: the app's React Native settings and its one ReactInstanceManager. */
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public synchronized ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) mReactInstanceManager = new ReactInstanceManager(this);
    return mReactInstanceManager;
  }

  protected final Application getApplication() {
    return mApplication;
  }

  protected String getJSMainModuleName() {
    return "index.android";
  }

  /**
   * Nothing in this stub reads it, while React Native uses it to turn on developer support.
   */
  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();
}
