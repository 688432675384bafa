/*
 * Dagger factory for ReelPreloader, whose only dependency is the ReelVideoCache. get() fetches the
 * cache from its provider and builds a new preloader each time.
 */
package com.syterex.deshichain.SocialReels.data.player;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReelPreloader_Factory implements Factory<ReelPreloader> {
  private final Provider<ReelVideoCache> videoCacheProvider;

  private ReelPreloader_Factory(Provider<ReelVideoCache> videoCacheProvider) {
    this.videoCacheProvider = videoCacheProvider;
  }

  @Override
  public ReelPreloader get() {
    // The provider is resolved on each call, not when the factory is created.
    return newInstance(videoCacheProvider.get());
  }

  public static ReelPreloader_Factory create(Provider<ReelVideoCache> videoCacheProvider) {
    return new ReelPreloader_Factory(videoCacheProvider);
  }

  public static ReelPreloader newInstance(ReelVideoCache videoCache) {
    return new ReelPreloader(videoCache);
  }
}
