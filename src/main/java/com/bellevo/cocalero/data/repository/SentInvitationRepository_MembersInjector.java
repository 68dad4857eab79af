/*
 * Sets the api field of an existing SentInvitationRepository from a Dagger Provider. injectMembers
 * pulls a value from the provider on every call and passes it on, while the static injectApi takes
 * a value the caller already holds.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.SentInvitationApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SentInvitationRepository_MembersInjector implements MembersInjector<SentInvitationRepository> {
  private final Provider<SentInvitationApi> apiProvider;

  public SentInvitationRepository_MembersInjector(Provider<SentInvitationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SentInvitationRepository> create(
      Provider<SentInvitationApi> apiProvider) {
    return new SentInvitationRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SentInvitationRepository instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.SentInvitationRepository.api")
  public static void injectApi(SentInvitationRepository instance, SentInvitationApi api) {
    // Plain field assignment, so api must not be private, and a second call replaces the earlier
    // value.
    instance.api = api;
  }
}
