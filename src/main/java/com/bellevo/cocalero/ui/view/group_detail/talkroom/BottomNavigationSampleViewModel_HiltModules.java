/*
 * Registers BottomNavigationSampleViewModel in two multibound maps, both keyed lazily by its
 * class. KeyModule supplies a boolean marker for the key set. BindsModule supplies the view model
 * itself, typed as ViewModel, for the map of bindings. Both must use the same class key, or a
 * lookup would find one entry without the other.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom;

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
public final class BottomNavigationSampleViewModel_HiltModules {
  private BottomNavigationSampleViewModel_HiltModules() {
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
    @LazyClassKey(BottomNavigationSampleViewModel.class)
    public static boolean provide() {
      // Always true; the entry's presence under the key is what carries meaning.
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
    @LazyClassKey(BottomNavigationSampleViewModel.class)
    public abstract ViewModel binds(BottomNavigationSampleViewModel vm);
  }
}
