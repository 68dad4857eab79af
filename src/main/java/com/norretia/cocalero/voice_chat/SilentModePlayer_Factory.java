/*
 * Creates SilentModePlayer objects from a Context alone, with no field assignment step, so each
 * get() is a constructor call with a value fetched from the context provider.
 */
package com.norretia.cocalero.voice_chat;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SilentModePlayer_Factory implements Factory<SilentModePlayer> {
  private final Provider<Context> contextProvider;

  public SilentModePlayer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SilentModePlayer get() {
    return newInstance(contextProvider.get());
  }

  public static SilentModePlayer_Factory create(Provider<Context> contextProvider) {
    return new SilentModePlayer_Factory(contextProvider);
  }

  /**
   * Usable without Dagger, since the constructor receives everything this factory supplies.
   */
  public static SilentModePlayer newInstance(Context context) {
    return new SilentModePlayer(context);
  }
}
