/*
 * Lets Dagger obtain SocialRegisterUseCase objects: the factory keeps a repository provider, and
 * each get call resolves it once and wraps the result in a new use case.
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
public final class SocialRegisterUseCase_Factory implements Factory<SocialRegisterUseCase> {
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialRegisterUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialRegisterUseCase get() {
    // A new use case is built on every call; any sharing of instances has to come from the caller
    // or from the provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static SocialRegisterUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    return new SocialRegisterUseCase_Factory(repositoryProvider);
  }

  public static SocialRegisterUseCase newInstance(SocialAuthRepository repository) {
    return new SocialRegisterUseCase(repository);
  }
}
