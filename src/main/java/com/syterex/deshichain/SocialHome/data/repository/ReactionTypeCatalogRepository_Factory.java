/*
 * Dagger factory that builds a ReactionTypeCatalogRepository from an API interface provider and a
 * catalog DAO provider. The static create method stores both providers. Each get call then reads
 * one value from each and gives them to newInstance, which calls the constructor with the API
 * interface first.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogDao;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReactionTypeCatalogRepository_Factory implements Factory<ReactionTypeCatalogRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<ReactionTypeCatalogDao> reactionTypeCatalogDaoProvider;

  private ReactionTypeCatalogRepository_Factory(
      Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<ReactionTypeCatalogDao> reactionTypeCatalogDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.reactionTypeCatalogDaoProvider = reactionTypeCatalogDaoProvider;
  }

  /**
   * Every call creates a fresh repository. The recorded singleton scope is honoured only by the
   * generated component around this factory.
   */
  @Override
  public ReactionTypeCatalogRepository get() {
    return newInstance(apiInterfaceProvider.get(), reactionTypeCatalogDaoProvider.get());
  }

  public static ReactionTypeCatalogRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<ReactionTypeCatalogDao> reactionTypeCatalogDaoProvider) {
    return new ReactionTypeCatalogRepository_Factory(apiInterfaceProvider, reactionTypeCatalogDaoProvider);
  }

  /**
   * This lets callers that already hold both dependencies build the repository without going
   * through any provider.
   */
  public static ReactionTypeCatalogRepository newInstance(SocialApiInterface apiInterface,
      ReactionTypeCatalogDao reactionTypeCatalogDao) {
    return new ReactionTypeCatalogRepository(apiInterface, reactionTypeCatalogDao);
  }
}
