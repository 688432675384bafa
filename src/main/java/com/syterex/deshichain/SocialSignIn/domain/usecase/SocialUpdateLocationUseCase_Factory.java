/*
 * Dagger factory that yields SocialUpdateLocationUseCase objects, each built around a repository
 * fetched from the stored provider at the moment get is called.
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
public final class SocialUpdateLocationUseCase_Factory implements Factory<SocialUpdateLocationUseCase> {
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialUpdateLocationUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialUpdateLocationUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SocialUpdateLocationUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    // The constructor is private, so this static method is how callers obtain the factory.
    return new SocialUpdateLocationUseCase_Factory(repositoryProvider);
  }

  // Builds a use case straight from a repository, bypassing the provider; get delegates here.
  public static SocialUpdateLocationUseCase newInstance(SocialAuthRepository repository) {
    return new SocialUpdateLocationUseCase(repository);
  }
}
