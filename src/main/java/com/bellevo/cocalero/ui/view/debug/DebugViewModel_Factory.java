/*
 * Supplies DebugViewModel instances. get() reads a ClientConfigRepository from its provider and
 * hands it to newInstance, which calls the constructor, so each get() yields a fresh view model.
 */
package com.bellevo.cocalero.ui.view.debug;

import com.bellevo.cocalero.data.repository.ClientConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<ClientConfigRepository> clientConfigRepositoryProvider;

  public DebugViewModel_Factory(Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    this.clientConfigRepositoryProvider = clientConfigRepositoryProvider;
  }

  @Override
  public DebugViewModel get() {
    // The repository is fetched on each call and never cached in this factory.
    return newInstance(clientConfigRepositoryProvider.get());
  }

  public static DebugViewModel_Factory create(
      Provider<ClientConfigRepository> clientConfigRepositoryProvider) {
    return new DebugViewModel_Factory(clientConfigRepositoryProvider);
  }

  public static DebugViewModel newInstance(ClientConfigRepository clientConfigRepository) {
    return new DebugViewModel(clientConfigRepository);
  }
}
