/*
 * Constructs SocialUnfollowUserUseCase objects for Dagger from a provider of SocialAuthRepository,
 * which is queried anew on every get call and passed through newInstance.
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
public final class SocialUnfollowUserUseCase_Factory implements Factory<SocialUnfollowUserUseCase> {
  // Stored rather than resolved in the constructor so the repository is looked up only when a use
  // case is actually requested.
  private final Provider<SocialAuthRepository> repositoryProvider;

  private SocialUnfollowUserUseCase_Factory(Provider<SocialAuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SocialUnfollowUserUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SocialUnfollowUserUseCase_Factory create(
      Provider<SocialAuthRepository> repositoryProvider) {
    return new SocialUnfollowUserUseCase_Factory(repositoryProvider);
  }

  // Shared construction path for get and for direct callers already holding a repository.
  public static SocialUnfollowUserUseCase newInstance(SocialAuthRepository repository) {
    return new SocialUnfollowUserUseCase(repository);
  }
}
