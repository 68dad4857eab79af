/* Stand-in for React Native's ReadableArray: a JS array as seen from Java (numbers are doubles). */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  int size();

  int getInt(int index);

  ArrayList<Object> toArrayList();
}
