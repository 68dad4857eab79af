/*
 * Creates BottomNavigationSampleViewModel objects, which take no dependencies. The factory
 * therefore holds no state, and create() hands out one shared instance.
 */
package com.bellevo.cocalero.ui.view.group_detail.talkroom;

import dagger.internal.Factory;

public final class BottomNavigationSampleViewModel_Factory implements Factory<BottomNavigationSampleViewModel> {
  @Override
  public BottomNavigationSampleViewModel get() {
    return newInstance();
  }

  public static BottomNavigationSampleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomNavigationSampleViewModel newInstance() {
    return new BottomNavigationSampleViewModel();
  }

  /**
   * Holder class defers building the shared factory until create() first reads it. Class
   * initialization runs that construction once, even if the first calls arrive concurrently.
   */
  private static final class InstanceHolder {
    static final BottomNavigationSampleViewModel_Factory INSTANCE = new BottomNavigationSampleViewModel_Factory();
  }
}
