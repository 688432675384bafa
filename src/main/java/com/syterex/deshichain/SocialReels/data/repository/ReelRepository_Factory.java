/*
 * Builds ReelRepository instances from two providers: one for the API interface and one for the
 * local SocialAppDatabase. create stores the providers. Each get call pulls a fresh value from
 * both and hands them to newInstance, which calls the constructor directly. The factory itself
 * keeps no repository between calls, even though its scope metadata names Singleton.
 */
package com.syterex.deshichain.SocialReels.data.repository;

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
public final class ReelRepository_Factory implements Factory<ReelRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<SocialAppDatabase> databaseProvider;

  private ReelRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAppDatabase> databaseProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ReelRepository get() {
    // The API comes first and the database second, which matches the order of the ReelRepository
    // constructor parameters.
    return newInstance(apiInterfaceProvider.get(), databaseProvider.get());
  }

  public static ReelRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAppDatabase> databaseProvider) {
    return new ReelRepository_Factory(apiInterfaceProvider, databaseProvider);
  }

  public static ReelRepository newInstance(SocialApiInterface apiInterface,
      SocialAppDatabase database) {
    return new ReelRepository(apiInterface, database);
  }
}
