/*
 * Builds a ReelUploadManager for Dagger from three providers: an application Context, a
 * CoroutineScope and a ReelWarmUp. get() resolves all three and passes them to newInstance, which
 * calls the constructor. create wraps the providers, because the constructor is private. The
 * annotations carry the singleton scope and the application-context qualifier as metadata.
 */
package com.syterex.deshichain.SocialCreatePost.data.upload;

import android.content.Context;

import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ReelUploadManager_Factory implements Factory<ReelUploadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<ReelWarmUp> reelWarmUpProvider;

  private ReelUploadManager_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ReelWarmUp> reelWarmUpProvider) {
    this.contextProvider = contextProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.reelWarmUpProvider = reelWarmUpProvider;
  }

  @Override
  public ReelUploadManager get() {
    // The providers are resolved once per call, left to right in the constructor's argument order,
    // so each call yields a fresh manager.
    return newInstance(contextProvider.get(), applicationScopeProvider.get(), reelWarmUpProvider.get());
  }

  public static ReelUploadManager_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<ReelWarmUp> reelWarmUpProvider) {
    return new ReelUploadManager_Factory(contextProvider, applicationScopeProvider, reelWarmUpProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the manager without going through
   * any provider.
   */
  public static ReelUploadManager newInstance(Context context,
      CoroutineScope applicationScope, ReelWarmUp reelWarmUp) {
    return new ReelUploadManager(context, applicationScope, reelWarmUp);
  }
}
