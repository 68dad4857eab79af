/*
 * Implementers fill in a MainActivity's injected fields when injectMainActivity is called.
 */
package com.norretia.cocalero;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
