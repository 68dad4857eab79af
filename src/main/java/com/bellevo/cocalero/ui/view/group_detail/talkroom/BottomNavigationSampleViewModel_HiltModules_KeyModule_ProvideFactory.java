/*
 * Wraps the KeyModule marker as a Factory<Boolean>. get() boxes the result of provide(), which
 * delegates to KeyModule.provide() and so always yields true.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom;

import dagger.internal.Factory;

public final class BottomNavigationSampleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BottomNavigationSampleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomNavigationSampleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One stateless instance serves every create() caller and is built lazily on first use.
   */
  private static final class InstanceHolder {
    static final BottomNavigationSampleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomNavigationSampleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
