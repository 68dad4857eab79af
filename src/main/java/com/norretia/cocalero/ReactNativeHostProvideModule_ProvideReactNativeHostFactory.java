/*
 * Supplies the ReactNativeHost binding for the singleton component by passing the Context from its
 * provider to ReactNativeHostProvideModule.INSTANCE.provideReactNativeHost. This class caches
 * nothing: get() resolves the context and calls the module again each time, so any sharing of the
 * result depends on how the component scopes the binding.
 */
package com.norretia.cocalero;

import android.content.Context;

import com.facebook.react.ReactNativeHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReactNativeHostProvideModule_ProvideReactNativeHostFactory implements Factory<ReactNativeHost> {
  private final Provider<Context> contextProvider;

  public ReactNativeHostProvideModule_ProvideReactNativeHostFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReactNativeHost get() {
    return provideReactNativeHost(contextProvider.get());
  }

  public static ReactNativeHostProvideModule_ProvideReactNativeHostFactory create(
      Provider<Context> contextProvider) {
    return new ReactNativeHostProvideModule_ProvideReactNativeHostFactory(contextProvider);
  }

  public static ReactNativeHost provideReactNativeHost(Context context) {
    // Throws if the module method returns null, because this binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(ReactNativeHostProvideModule.INSTANCE.provideReactNativeHost(context));
  }
}
