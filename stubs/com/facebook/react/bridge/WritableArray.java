/* Stand-in for React Native's WritableArray: a JS array built in Java. */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
  void pushMap(ReadableMap map);
}
