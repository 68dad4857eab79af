/*
 * Stand-in for React Native's Arguments: makes WritableMap/WritableArray values. makeNativeMap and
 * makeNativeArray convert plain Java maps and lists deeply into JS values (numbers become doubles).
 */
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public class Arguments {
  /**
   * Makes a JavaOnlyMap, which needs no native code, where React Native makes a WritableNativeMap;
   * createArray likewise.
   */
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }

  public static WritableMap makeNativeMap(Map<String, Object> objects) {
    JavaOnlyMap map = new JavaOnlyMap();
    if (objects != null) {
      for (Map.Entry<String, Object> e : objects.entrySet()) {
        map.put(e.getKey(), toJS(e.getValue()));
      }
    }
    return map;
  }

  public static WritableArray makeNativeArray(List objects) {
    JavaOnlyArray array = new JavaOnlyArray();
    if (objects != null) {
      for (Object value : objects) {
        array.add(toJS(value));
      }
    }
    return array;
  }

  @SuppressWarnings("unchecked")
  static Object toJS(Object value) {
    if (value instanceof Number) return ((Number) value).doubleValue();
    if (value instanceof Map) return makeNativeMap((Map<String, Object>) value);
    if (value instanceof List) return makeNativeArray((List) value);
    return value;
  }

  static Object toJava(Object value) {
    if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
    if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
    return value;
  }
}
