/* Stand-in for React Native's ReadableMap: a JS object as seen from Java (numbers are doubles). */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  boolean isNull(String name);

  boolean getBoolean(String name);

  int getInt(String name);

  String getString(String name);

  HashMap<String, Object> toHashMap();
}
