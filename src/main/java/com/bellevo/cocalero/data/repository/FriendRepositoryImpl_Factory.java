/*
 * Makes a new FriendRepositoryImpl on each get() with nothing to inject, while create() always
 * hands out one shared factory.
 */
package com.bellevo.cocalero.data.repository;

import dagger.internal.Factory;

public final class FriendRepositoryImpl_Factory implements Factory<FriendRepositoryImpl> {
  @Override
  public FriendRepositoryImpl get() {
    return newInstance();
  }

  public static FriendRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FriendRepositoryImpl newInstance() {
    return new FriendRepositoryImpl();
  }

  /**
   * INSTANCE is created lazily, once, when this holder class is first used.
   */
  private static final class InstanceHolder {
    static final FriendRepositoryImpl_Factory INSTANCE = new FriendRepositoryImpl_Factory();
  }
}
