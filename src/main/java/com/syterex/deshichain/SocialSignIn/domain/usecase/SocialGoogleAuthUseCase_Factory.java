/*
 * Supplies SocialGoogleAuthUseCase instances through Dagger's Factory contract. The static create
 * method is the only way to construct the factory, since the constructor is private; get then
 * resolves the repository and hands it to newInstance.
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
public final class SocialGoogleAuthUseCase_Factory implements Factory<SocialGoogleAuthUseCase> {
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialGoogleAuthUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialGoogleAuthUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SocialGoogleAuthUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    return new SocialGoogleAuthUseCase_Factory(repositoryProvider);
  }

  // Builds the use case directly from a repository already in hand, skipping the provider; get
  // relies on it too.
  public static SocialGoogleAuthUseCase newInstance(SocialAuthRepository repository) {
    return new SocialGoogleAuthUseCase(repository);
  }
}
