/*
 * Dagger factory that builds a CoinMigrationRepository from an API interface provider and an auth
 * preferences provider. The static create method stores both providers; each get call then pulls
 * one value from each and hands them to newInstance, which calls the constructor in that order.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import app.social.SocialAuthPrefs;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoinMigrationRepository_Factory implements Factory<CoinMigrationRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<SocialAuthPrefs> tokenManagerProvider;

  private CoinMigrationRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAuthPrefs> tokenManagerProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  /**
   * The singleton scope is enforced by the generated component that wraps this factory, so each
   * direct get call builds a fresh repository.
   */
  @Override
  public CoinMigrationRepository get() {
    return newInstance(apiInterfaceProvider.get(), tokenManagerProvider.get());
  }

  public static CoinMigrationRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAuthPrefs> tokenManagerProvider) {
    return new CoinMigrationRepository_Factory(apiInterfaceProvider, tokenManagerProvider);
  }

  /**
   * Callers that already hold the dependencies can use this to skip the providers entirely.
   */
  public static CoinMigrationRepository newInstance(SocialApiInterface apiInterface,
      SocialAuthPrefs tokenManager) {
    return new CoinMigrationRepository(apiInterface, tokenManager);
  }
}
