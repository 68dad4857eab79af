/* Stand-in for React Native's JavaOnlyArray: a WritableArray over an ArrayList; numbers are kept as JS doubles. */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class JavaOnlyArray implements WritableArray {
  private final List<Object> mBackingList = new ArrayList<>();

  @Override
  public int size() {
    return mBackingList.size();
  }

  @Override
  public int getInt(int index) {
    return ((Number) mBackingList.get(index)).intValue();
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> list = new ArrayList<>();
    for (Object value : mBackingList) {
      list.add(Arguments.toJava(value));
    }
    return list;
  }

  @Override
  public void pushMap(ReadableMap map) {
    mBackingList.add(map);
  }

  void add(Object jsValue) {
    mBackingList.add(jsValue);
  }

  @Override
  public String toString() {
    return mBackingList.toString();
  }
}
