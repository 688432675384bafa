/*
 * Dagger factory that builds a FeedRepository from an API interface provider and a database
 * provider. The static create method keeps the providers; each get call reads one value from each
 * and passes them to newInstance, which runs the constructor with the API interface first.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FeedRepository_Factory implements Factory<FeedRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<SocialAppDatabase> databaseProvider;

  private FeedRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAppDatabase> databaseProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Calling get directly never reuses a result; single-instance behaviour comes from the component
   * around this factory.
   */
  @Override
  public FeedRepository get() {
    return newInstance(apiInterfaceProvider.get(), databaseProvider.get());
  }

  public static FeedRepository_Factory create(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAppDatabase> databaseProvider) {
    return new FeedRepository_Factory(apiInterfaceProvider, databaseProvider);
  }

  public static FeedRepository newInstance(SocialApiInterface apiInterface,
      SocialAppDatabase database) {
    return new FeedRepository(apiInterface, database);
  }
}
