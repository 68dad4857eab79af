/*
 * Creates VideoRepository objects for Dagger through field injection. newInstance calls the empty
 * constructor, and get then hands the instance and a VideoApi from apiProvider to
 * VideoRepository_MembersInjector.injectApi before returning it.
 */
package com.bellevo.cocalero.data.repository;

import com.bellevo.cocalero.data.source.network.api.VideoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoRepository_Factory implements Factory<VideoRepository> {
  private final Provider<VideoApi> apiProvider;

  public VideoRepository_Factory(Provider<VideoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoRepository get() {
    VideoRepository instance = newInstance();
    // Without this step the returned repository would hold no api, since the constructor takes
    // none.
    VideoRepository_MembersInjector.injectApi(instance, apiProvider.get());
    return instance;
  }

  public static VideoRepository_Factory create(Provider<VideoApi> apiProvider) {
    return new VideoRepository_Factory(apiProvider);
  }

  public static VideoRepository newInstance() {
    return new VideoRepository();
  }
}
