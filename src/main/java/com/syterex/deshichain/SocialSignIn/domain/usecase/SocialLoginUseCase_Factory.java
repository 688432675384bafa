/*
 * Creates SocialLoginUseCase objects on demand for Dagger, delegating each get call to newInstance
 * with a repository freshly taken from the stored provider.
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
public final class SocialLoginUseCase_Factory implements Factory<SocialLoginUseCase> {
  // Held instead of a repository so the dependency is resolved at get time, not when create runs.
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialLoginUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialLoginUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SocialLoginUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    // The private constructor makes this the only entry point for obtaining the factory.
    return new SocialLoginUseCase_Factory(repositoryProvider);
  }

  public static SocialLoginUseCase newInstance(SocialAuthRepository repository) {
    return new SocialLoginUseCase(repository);
  }
}
