/*
 * Sets the appLifecycle field on a ForegroundServiceBinding that already exists. injectMembers
 * uses the stored provider, while the static injectAppLifecycle takes a value the caller obtained
 * itself, and ForegroundServiceBinding_Factory uses that static form.
 */
package com.norretia.cocalero.foregroundservice;

import com.norretia.cocalero.AppLifecycle;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ForegroundServiceBinding_MembersInjector implements MembersInjector<ForegroundServiceBinding> {
  private final Provider<AppLifecycle> appLifecycleProvider;

  public ForegroundServiceBinding_MembersInjector(Provider<AppLifecycle> appLifecycleProvider) {
    this.appLifecycleProvider = appLifecycleProvider;
  }

  public static MembersInjector<ForegroundServiceBinding> create(
      Provider<AppLifecycle> appLifecycleProvider) {
    return new ForegroundServiceBinding_MembersInjector(appLifecycleProvider);
  }

  @Override
  public void injectMembers(ForegroundServiceBinding instance) {
    injectAppLifecycle(instance, appLifecycleProvider.get());
  }

  @InjectedFieldSignature("com.norretia.cocalero.foregroundservice.ForegroundServiceBinding.appLifecycle")
  public static void injectAppLifecycle(ForegroundServiceBinding instance,
      AppLifecycle appLifecycle) {
    // This is a plain field write with no null check, so a null AppLifecycle is stored as given
    // and replaces any earlier value.
    instance.appLifecycle = appLifecycle;
  }
}
