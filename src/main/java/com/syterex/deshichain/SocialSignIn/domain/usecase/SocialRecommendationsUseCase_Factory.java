/*
 * Produces SocialRecommendationsUseCase instances for Dagger by pairing a stored repository
 * provider with the use case constructor. Nothing is cached: each get call asks the provider for a
 * repository and constructs a new use case around it.
 */
package com.syterex.deshichain.SocialSignIn.domain.usecase;

import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialRecommendationsUseCase_Factory implements Factory<SocialRecommendationsUseCase> {
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialRecommendationsUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialRecommendationsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SocialRecommendationsUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    return new SocialRecommendationsUseCase_Factory(repositoryProvider);
  }

  // Static so callers or tests can build the use case from an existing repository without going
  // through any provider.
  public static SocialRecommendationsUseCase newInstance(SocialAuthRepository repository) {
    return new SocialRecommendationsUseCase(repository);
  }
}
