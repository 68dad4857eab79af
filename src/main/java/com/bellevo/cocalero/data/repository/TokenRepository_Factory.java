/*
 * Supplies TokenRepository objects, which need no dependencies. create always returns the same
 * factory, while get and newInstance build a new repository on every call.
 */
package com.bellevo.cocalero.data.repository;

import dagger.internal.Factory;

public final class TokenRepository_Factory implements Factory<TokenRepository> {
  @Override
  public TokenRepository get() {
    return newInstance();
  }

  public static TokenRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenRepository newInstance() {
    return new TokenRepository();
  }

  /**
   * This holder is initialised only on first use by create, and JVM class initialisation makes
   * INSTANCE exist exactly once.
   */
  private static final class InstanceHolder {
    static final TokenRepository_Factory INSTANCE = new TokenRepository_Factory();
  }
}
