/* Stand-in for React Native's DeviceEventManagerModule: holds the RCTDeviceEventEmitter JS module interface. */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
  /** JS's DeviceEventEmitter; ReactContext.getJSModule hands emits to the JS side's listeners. */
  public interface RCTDeviceEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
  }
}
