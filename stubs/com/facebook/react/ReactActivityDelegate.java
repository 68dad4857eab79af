/* Stand-in for React Native's ReactActivityDelegate: starts the React instance for its activity and forwards the activity's events to it. */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {
  private final Activity mActivity;

  /**
   * Ignores the component name and makes no root view; React Native loads that JS component into
   * the activity.
   */
  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  public ReactInstanceManager getReactInstanceManager() {
    return getReactNativeHost().getReactInstanceManager();
  }

  private ReactContext context() {
    return getReactInstanceManager().getCurrentReactContext();
  }

  protected void onCreate(Bundle savedInstanceState) {
    getReactInstanceManager().startReactApplication(mActivity);
  }

  protected void onResume() {
    context().onHostResume(mActivity);
  }

  protected void onDestroy() {
    if (context().getCurrentActivity() == mActivity) context().onHostDestroy();
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    context().onActivityResult(mActivity, requestCode, resultCode, data);
  }

  public void onNewIntent(Intent intent) {
    context().onNewIntent(mActivity, intent);
  }
}
