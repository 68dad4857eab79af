/*
 * Creates HomeViewModel instances from two dependencies. get() asks one provider for a
 * GetGroupMemberUseCase and the other for a SavedStateHandle, then passes both to the constructor
 * through newInstance. Nothing is cached here, so each get() call builds a new view model with
 * whatever the providers return at that moment.
 */
package com.bellevo.cocalero.ui.view.group_detail.home;

import androidx.lifecycle.SavedStateHandle;

import com.bellevo.cocalero.domain.GetGroupMemberUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GetGroupMemberUseCase> getGroupMemberUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeViewModel_Factory(Provider<GetGroupMemberUseCase> getGroupMemberUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getGroupMemberUseCaseProvider = getGroupMemberUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeViewModel get() {
    // Argument order follows the constructor: use case first, saved state second. The two types
    // differ, so swapping the providers would not compile.
    return newInstance(getGroupMemberUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<GetGroupMemberUseCase> getGroupMemberUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeViewModel_Factory(getGroupMemberUseCaseProvider, savedStateHandleProvider);
  }

  public static HomeViewModel newInstance(GetGroupMemberUseCase getGroupMemberUseCase,
      SavedStateHandle savedStateHandle) {
    return new HomeViewModel(getGroupMemberUseCase, savedStateHandle);
  }
}
