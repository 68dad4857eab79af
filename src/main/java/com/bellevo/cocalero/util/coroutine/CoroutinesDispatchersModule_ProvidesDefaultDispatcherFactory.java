/*
 * Supplies the @DefaultDispatcher CoroutineDispatcher (Dispatchers.Default) from
 * CoroutinesDispatchersModule.INSTANCE.providesDefaultDispatcher, rejecting a null result.
 */
package com.bellevo.cocalero.util.coroutine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state, so one shared instance can answer every request for this dispatcher.
 */
public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Goes through the static method, so get and direct static calls share the same null check.
    return providesDefaultDispatcher();
  }

  public static CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory create() {
    // The holder class is initialized on the first call to create, and the JVM builds its INSTANCE
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CoroutinesDispatchersModule.INSTANCE.providesDefaultDispatcher());
  }

  private static final class InstanceHolder {
    static final CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory();
  }
}
