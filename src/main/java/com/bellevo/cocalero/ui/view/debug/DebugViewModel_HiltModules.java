/*
 * Registers DebugViewModel in two multibound maps, both keyed lazily by its class. KeyModule puts
 * a boolean marker into one map. BindsModule puts the view model itself, typed as ViewModel, into
 * another. Both use the same class key so that a lookup by that key finds the marker and the
 * binding together.
 */
package com.bellevo.cocalero.ui.view.debug;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * <p>Use this class to get {@link Binds} statements for {@link ViewModel}s and {@code boolean}s for the key
 * used to bind the {@link ViewModel}s into {@code Map}s used in multibinding.
 */
public final class DebugViewModel_HiltModules {
  private DebugViewModel_HiltModules() {
  }

  /**
   * <p>Module providing the {@link ViewModel}'s key to put the {@link ViewModel} in a
   * {@code Map} for multibinding.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Return the {@link ViewModel}'s key to be used in the {@code Map} for multibinding.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DebugViewModel.class)
    public static boolean provide() {
      // The value is only a presence marker; this method always returns true.
      return true;
    }
  }

  /**
   * <p>Use {@link Binds} to bind {@link ViewModel}s.
   */
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DebugViewModel.class)
    public abstract ViewModel binds(DebugViewModel vm);
  }
}
