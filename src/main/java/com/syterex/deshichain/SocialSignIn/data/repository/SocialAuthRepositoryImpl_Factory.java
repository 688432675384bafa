/*
 * Supplies SocialAuthRepositoryImpl instances wired to eight dependencies: the API interface, an
 * application Context, SocialAuthPrefs, the local SocialAppDatabase, ReelWarmUp,
 * ReactionCoordinator, the socket manager and the FCM token registrar. create stores one provider
 * per dependency. get resolves all eight on every call and passes them to newInstance, which calls
 * the constructor directly. Nothing is cached here, so each get builds a new repository unless the
 * caller keeps it.
 */
package com.syterex.deshichain.SocialSignIn.data.repository;

import android.content.Context;

import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase;
import com.syterex.deshichain.SocialHome.data.repository.ReactionCoordinator;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.social.FcmTokenRegistrar;
import app.social.SocialAuthPrefs;

import app.social.socket.SocialSocketManager;

/**
 * The scope metadata is empty, so no scope is recorded for this binding. The qualifier metadata
 * ties the Context parameter to the application context binding rather than to any other Context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SocialAuthRepositoryImpl_Factory implements Factory<SocialAuthRepositoryImpl> {
  private final Provider<SocialApiInterface> socialApiInterfaceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the SocialAuthPrefs that is passed to the constructor as its third argument.
   */
  private final Provider<SocialAuthPrefs> socialTokenManagerProvider;

  private final Provider<SocialAppDatabase> socialAppDatabaseProvider;

  private final Provider<ReelWarmUp> reelWarmUpProvider;

  private final Provider<ReactionCoordinator> reactionCoordinatorProvider;

  private final Provider<SocialSocketManager> socketManagerProvider;

  private final Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider;

  private SocialAuthRepositoryImpl_Factory(
      Provider<SocialApiInterface> socialApiInterfaceProvider, Provider<Context> contextProvider,
      Provider<SocialAuthPrefs> socialTokenManagerProvider,
      Provider<SocialAppDatabase> socialAppDatabaseProvider,
      Provider<ReelWarmUp> reelWarmUpProvider,
      Provider<ReactionCoordinator> reactionCoordinatorProvider,
      Provider<SocialSocketManager> socketManagerProvider,
      Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider) {
    this.socialApiInterfaceProvider = socialApiInterfaceProvider;
    this.contextProvider = contextProvider;
    this.socialTokenManagerProvider = socialTokenManagerProvider;
    this.socialAppDatabaseProvider = socialAppDatabaseProvider;
    this.reelWarmUpProvider = reelWarmUpProvider;
    this.reactionCoordinatorProvider = reactionCoordinatorProvider;
    this.socketManagerProvider = socketManagerProvider;
    this.fcmTokenRegistrarProvider = fcmTokenRegistrarProvider;
  }

  @Override
  public SocialAuthRepositoryImpl get() {
    // Each provider is queried once per call, in the constructor's parameter order. Because all
    // eight parameter types differ, swapping two arguments fails to compile instead of wiring the
    // wrong value.
    return newInstance(socialApiInterfaceProvider.get(), contextProvider.get(), socialTokenManagerProvider.get(), socialAppDatabaseProvider.get(), reelWarmUpProvider.get(), reactionCoordinatorProvider.get(), socketManagerProvider.get(), fcmTokenRegistrarProvider.get());
  }

  /**
   * This is the only way to get this factory, since the constructor is private. The providers are
   * stored here and are not resolved until get runs.
   */
  public static SocialAuthRepositoryImpl_Factory create(
      Provider<SocialApiInterface> socialApiInterfaceProvider, Provider<Context> contextProvider,
      Provider<SocialAuthPrefs> socialTokenManagerProvider,
      Provider<SocialAppDatabase> socialAppDatabaseProvider,
      Provider<ReelWarmUp> reelWarmUpProvider,
      Provider<ReactionCoordinator> reactionCoordinatorProvider,
      Provider<SocialSocketManager> socketManagerProvider,
      Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider) {
    return new SocialAuthRepositoryImpl_Factory(socialApiInterfaceProvider, contextProvider, socialTokenManagerProvider, socialAppDatabaseProvider, reelWarmUpProvider, reactionCoordinatorProvider, socketManagerProvider, fcmTokenRegistrarProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding concrete objects can build
   * the repository without providers.
   */
  public static SocialAuthRepositoryImpl newInstance(SocialApiInterface socialApiInterface,
      Context context, SocialAuthPrefs socialTokenManager, SocialAppDatabase socialAppDatabase,
      ReelWarmUp reelWarmUp, ReactionCoordinator reactionCoordinator,
      SocialSocketManager socketManager, FcmTokenRegistrar fcmTokenRegistrar) {
    return new SocialAuthRepositoryImpl(socialApiInterface, context, socialTokenManager, socialAppDatabase, reelWarmUp, reactionCoordinator, socketManager, fcmTokenRegistrar);
  }
}
