/*
 * Declares the hook through which a Dagger component injects dependencies into an existing
 * ForegroundService.
 */
package com.norretia.cocalero.foregroundservice;

public interface ForegroundService_GeneratedInjector {
  void injectForegroundService(ForegroundService service);
}
