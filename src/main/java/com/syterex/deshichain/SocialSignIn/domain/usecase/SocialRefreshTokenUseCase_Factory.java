/*
 * Dagger factory for SocialRefreshTokenUseCase: create stores the repository provider, and get
 * turns one provider lookup into one new use case through newInstance.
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
public final class SocialRefreshTokenUseCase_Factory implements Factory<SocialRefreshTokenUseCase> {
  // Never reassigned after construction; every get reads the repository through it, so the factory
  // holds no repository itself.
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialRefreshTokenUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialRefreshTokenUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SocialRefreshTokenUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    // The only way to obtain this factory, because the constructor is private.
    return new SocialRefreshTokenUseCase_Factory(repositoryProvider);
  }

  public static SocialRefreshTokenUseCase newInstance(SocialAuthRepository repository) {
    return new SocialRefreshTokenUseCase(repository);
  }
}
