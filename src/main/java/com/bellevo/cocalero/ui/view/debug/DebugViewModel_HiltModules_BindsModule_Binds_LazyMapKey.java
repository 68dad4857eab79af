package com.bellevo.cocalero.ui.view.debug;

/**
 * <p>Holds the class name used as the lazy class key when binding {@link DebugViewModel}.
 */
public final class DebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The raw key used for binding.
   */
  public static String lazyClassKeyName = "com.bellevo.cocalero.ui.view.debug.DebugViewModel";

  /**
   * A dummy field needed to indicate the key's type for binding.
   */
  static DebugViewModel keepFieldType;
}
