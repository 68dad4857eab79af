/*
 * Builds GetGroupMemberUseCase objects for the dependency graph. Each get() call asks the held
 * provider for a FriendRepository and passes it to newInstance, which calls the constructor, so
 * every call returns a new use case.
 */
package com.bellevo.cocalero.domain;

import com.bellevo.cocalero.data.repository.FriendRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetGroupMemberUseCase_Factory implements Factory<GetGroupMemberUseCase> {
  private final Provider<FriendRepository> friendRepositoryProvider;

  public GetGroupMemberUseCase_Factory(Provider<FriendRepository> friendRepositoryProvider) {
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  @Override
  public GetGroupMemberUseCase get() {
    // The repository is requested on every call and never kept here, so the provider alone decides
    // whether callers share one repository.
    return newInstance(friendRepositoryProvider.get());
  }

  public static GetGroupMemberUseCase_Factory create(
      Provider<FriendRepository> friendRepositoryProvider) {
    return new GetGroupMemberUseCase_Factory(friendRepositoryProvider);
  }

  public static GetGroupMemberUseCase newInstance(FriendRepository friendRepository) {
    return new GetGroupMemberUseCase(friendRepository);
  }
}
