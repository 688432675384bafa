/*
 * Dagger factory for ReelWarmUp, which ties together the reel repository, player pool, video
 * cache, preloader and auth preferences. Each get() resolves all five providers in constructor
 * order and passes them to a new ReelWarmUp. No qualifier is recorded, and the Singleton scope
 * appears only as metadata.
 */
package com.syterex.deshichain.SocialReels.data.player;

import com.syterex.deshichain.SocialReels.data.repository.ReelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.social.SocialAuthPrefs;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReelWarmUp_Factory implements Factory<ReelWarmUp> {
  private final Provider<ReelRepository> repositoryProvider;

  private final Provider<ReelPlayerPool> playerPoolProvider;

  private final Provider<ReelVideoCache> videoCacheProvider;

  private final Provider<ReelPreloader> preloaderProvider;

  /**
   * Named tokenManager but typed SocialAuthPrefs; it is the fifth constructor argument.
   */
  private final Provider<SocialAuthPrefs> tokenManagerProvider;

  /**
   * Private; instances come only from create().
   */
  private ReelWarmUp_Factory(Provider<ReelRepository> repositoryProvider,
      Provider<ReelPlayerPool> playerPoolProvider, Provider<ReelVideoCache> videoCacheProvider,
      Provider<ReelPreloader> preloaderProvider, Provider<SocialAuthPrefs> tokenManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playerPoolProvider = playerPoolProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.preloaderProvider = preloaderProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public ReelWarmUp get() {
    // The order must stay repository, pool, cache, preloader, prefs to match the ReelWarmUp
    // constructor. The five types all differ, so a wrong order fails to compile rather than
    // silently swapping dependencies.
    return newInstance(repositoryProvider.get(), playerPoolProvider.get(), videoCacheProvider.get(), preloaderProvider.get(), tokenManagerProvider.get());
  }

  public static ReelWarmUp_Factory create(Provider<ReelRepository> repositoryProvider,
      Provider<ReelPlayerPool> playerPoolProvider, Provider<ReelVideoCache> videoCacheProvider,
      Provider<ReelPreloader> preloaderProvider,
      Provider<SocialAuthPrefs> tokenManagerProvider) {
    return new ReelWarmUp_Factory(repositoryProvider, playerPoolProvider, videoCacheProvider, preloaderProvider, tokenManagerProvider);
  }

  /**
   * Direct construction for callers that already hold all five dependencies.
   */
  public static ReelWarmUp newInstance(ReelRepository repository, ReelPlayerPool playerPool,
      ReelVideoCache videoCache, ReelPreloader preloader, SocialAuthPrefs tokenManager) {
    return new ReelWarmUp(repository, playerPool, videoCache, preloader, tokenManager);
  }
}
