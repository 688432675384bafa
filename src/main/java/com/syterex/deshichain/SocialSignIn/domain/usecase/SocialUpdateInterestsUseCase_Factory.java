/*
 * Provides SocialUpdateInterestsUseCase instances to Dagger. The private constructor forces
 * callers through create, which stores a repository provider; get then asks that provider for a
 * repository and builds a new use case with it via newInstance, so no instance is reused between
 * calls.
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
public final class SocialUpdateInterestsUseCase_Factory implements Factory<SocialUpdateInterestsUseCase> {
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialUpdateInterestsUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialUpdateInterestsUseCase get() {
    // The provider lookup happens here, once per call, not once per factory.
    return newInstance(repositoryProvider.get());
  }

  public static SocialUpdateInterestsUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    return new SocialUpdateInterestsUseCase_Factory(repositoryProvider);
  }

  public static SocialUpdateInterestsUseCase newInstance(SocialAuthRepository repository) {
    return new SocialUpdateInterestsUseCase(repository);
  }
}
