/*
 * Builds SocialFollowUserUseCase objects for Dagger: create wraps a repository provider, and each
 * get call pulls a repository from it and passes it to newInstance, so every call yields a fresh
 * use case.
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
public final class SocialFollowUserUseCase_Factory implements Factory<SocialFollowUserUseCase> {
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialFollowUserUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialFollowUserUseCase get() {
    // The repository is fetched per call, not at construction, so the provider's own scoping
    // decides whether instances share it.
    return newInstance(repositoryProvider.get());
  }

  public static SocialFollowUserUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    return new SocialFollowUserUseCase_Factory(repositoryProvider);
  }

  public static SocialFollowUserUseCase newInstance(SocialAuthRepository repository) {
    return new SocialFollowUserUseCase(repository);
  }
}
