/*
 * Supplies ReactContextHolder objects, which need no dependencies. create always returns the same factory,
 * while get and newInstance build a new ReactContextHolder on every call.
 */
package com.bellevo.cocalero.util.react;

import dagger.internal.Factory;

public final class ReactContextHolder_Factory implements Factory<ReactContextHolder> {
  @Override
  public ReactContextHolder get() {
    return newInstance();
  }

  public static ReactContextHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReactContextHolder newInstance() {
    return new ReactContextHolder();
  }

  private static final class InstanceHolder {
    static final ReactContextHolder_Factory INSTANCE = new ReactContextHolder_Factory();
  }
}
