/*
 * Registers HomeViewModel in two multibound maps, both keyed lazily by its class. KeyModule
 * contributes a boolean marker. BindsModule contributes the view model itself, typed as ViewModel.
 * Both entries share the same class key so that lookups by that key pair them.
 */
package com.bellevo.cocalero.ui.view.group_detail.home;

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
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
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
    @LazyClassKey(HomeViewModel.class)
    public static boolean provide() {
      // Constant marker value; only the presence of the key matters, not its value.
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
    @LazyClassKey(HomeViewModel.class)
    public abstract ViewModel binds(HomeViewModel vm);
  }
}
