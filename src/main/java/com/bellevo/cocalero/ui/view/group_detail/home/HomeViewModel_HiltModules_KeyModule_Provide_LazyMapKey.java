package com.bellevo.cocalero.ui.view.group_detail.home;

/**
 * <p>Holds the class name used as the lazy class key when providing the key for {@link HomeViewModel}.
 */
public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The raw key used for binding.
   */
  public static String lazyClassKeyName = "com.bellevo.cocalero.ui.view.group_detail.home.HomeViewModel";

  /**
   * A dummy field needed to indicate the key's type for binding.
   */
  static HomeViewModel keepFieldType;
}
