/*
 * Implementers fill in a MainApplication's injected fields when injectMainApplication is called.
 */
package com.norretia.cocalero;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
