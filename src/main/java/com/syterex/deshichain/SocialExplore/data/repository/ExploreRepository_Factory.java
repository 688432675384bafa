/*
 * Builds an ExploreRepository for Dagger from a single SocialApiInterface provider: create stores
 * the provider, and get() resolves it and hands the result to newInstance, which calls the
 * constructor. Its qualifier metadata is empty because no qualified dependency is injected.
 */
package com.syterex.deshichain.SocialExplore.data.repository;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExploreRepository_Factory implements Factory<ExploreRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private ExploreRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public ExploreRepository get() {
    // The provider is resolved anew on every call.
    return newInstance(apiInterfaceProvider.get());
  }

  public static ExploreRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new ExploreRepository_Factory(apiInterfaceProvider);
  }

  public static ExploreRepository newInstance(SocialApiInterface apiInterface) {
    return new ExploreRepository(apiInterface);
  }
}
