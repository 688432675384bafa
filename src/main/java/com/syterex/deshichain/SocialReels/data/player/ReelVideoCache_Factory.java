/*
 * Dagger factory for ReelVideoCache that needs only a Context, qualified in the metadata as the
 * application context. Each get() asks the provider for that context and constructs a new cache.
 * The Singleton scope is recorded as metadata only.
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
public final class ReelVideoCache_Factory implements Factory<ReelVideoCache> {
  private final Provider<Context> contextProvider;

  private ReelVideoCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReelVideoCache get() {
    return newInstance(contextProvider.get());
  }

  public static ReelVideoCache_Factory create(Provider<Context> contextProvider) {
    return new ReelVideoCache_Factory(contextProvider);
  }

  /**
   * Builds straight from a Context, without a provider.
   */
  public static ReelVideoCache newInstance(Context context) {
    return new ReelVideoCache(context);
  }
}
