/*
 * Fills the api field of a VideoRepository with a VideoApi. injectMembers reads apiProvider at
 * call time and passes the result to the static injectApi, which VideoRepository_Factory also
 * calls directly after construction.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.VideoApi;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class VideoRepository_MembersInjector implements MembersInjector<VideoRepository> {
  private final Provider<VideoApi> apiProvider;

  public VideoRepository_MembersInjector(Provider<VideoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<VideoRepository> create(Provider<VideoApi> apiProvider) {
    return new VideoRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(VideoRepository instance) {
    injectApi(instance, apiProvider.get());
  }

  @InjectedFieldSignature("com.bellevo.cocalero.data.repository.VideoRepository.api")
  public static void injectApi(VideoRepository instance, VideoApi api) {
    // Direct field access requires api to be visible within this package.
    instance.api = api;
  }
}
