/*
 * Supplies ErrorInterceptor objects, which need no dependencies. create always returns the same factory,
 * while get and newInstance build a new ErrorInterceptor on every call.
 */
package com.bellevo.cocalero.data.source.network.interceptor;

import dagger.internal.Factory;

public final class ErrorInterceptor_Factory implements Factory<ErrorInterceptor> {
  @Override
  public ErrorInterceptor get() {
    return newInstance();
  }

  public static ErrorInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorInterceptor newInstance() {
    return new ErrorInterceptor();
  }

  private static final class InstanceHolder {
    static final ErrorInterceptor_Factory INSTANCE = new ErrorInterceptor_Factory();
  }
}
