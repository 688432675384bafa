/*
 * Dagger factory for ReelPlayerPool, combining a Context with the ReelVideoCache. The
 * ApplicationContext qualifier in the metadata means the Context provider supplies the application
 * context. Each get() resolves both providers and builds a new pool.
 */
package com.syterex.deshichain.SocialReels.data.player;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ReelPlayerPool_Factory implements Factory<ReelPlayerPool> {
  private final Provider<Context> contextProvider;

  private final Provider<ReelVideoCache> videoCacheProvider;

  private ReelPlayerPool_Factory(Provider<Context> contextProvider,
      Provider<ReelVideoCache> videoCacheProvider) {
    this.contextProvider = contextProvider;
    this.videoCacheProvider = videoCacheProvider;
  }

  @Override
  public ReelPlayerPool get() {
    // Context first, cache second, matching the ReelPlayerPool constructor.
    return newInstance(contextProvider.get(), videoCacheProvider.get());
  }

  public static ReelPlayerPool_Factory create(Provider<Context> contextProvider,
      Provider<ReelVideoCache> videoCacheProvider) {
    return new ReelPlayerPool_Factory(contextProvider, videoCacheProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static ReelPlayerPool newInstance(Context context, ReelVideoCache videoCache) {
    return new ReelPlayerPool(context, videoCache);
  }
}
