/*
 * Returns a new SentInvitationRepository from every get() call, built with its no-argument
 * constructor and then given its api field from the provider.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.SentInvitationApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SentInvitationRepository_Factory implements Factory<SentInvitationRepository> {
  private final Provider<SentInvitationApi> apiProvider;

  public SentInvitationRepository_Factory(Provider<SentInvitationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SentInvitationRepository get() {
    SentInvitationRepository instance = newInstance();
    // Because the injector method is static, no injector object is created here; api stays null
    // while the constructor runs and is set only on this line.
    SentInvitationRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static SentInvitationRepository_Factory create(Provider<SentInvitationApi> apiProvider) {
    return new SentInvitationRepository_Factory(apiProvider);
  }

  public static SentInvitationRepository newInstance() {
    return new SentInvitationRepository();
  }
}
