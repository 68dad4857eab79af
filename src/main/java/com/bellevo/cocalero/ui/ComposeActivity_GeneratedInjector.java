/*
 * Implementers fill in a ComposeActivity's injected fields when injectComposeActivity is called.
 */
package com.bellevo.cocalero.ui;

/**
 * Entry point for field injection of the {@code ComposeActivity}.
 */
public interface ComposeActivity_GeneratedInjector {
  void injectComposeActivity(ComposeActivity composeActivity);
}
