/*
 * Dagger factory that builds SocialOtherUserProfileRepository from a provided SocialApiInterface.
 * Each get() call asks the provider for the interface and constructs a new repository. The
 * Singleton scope is recorded only as metadata for the component to apply.
 */
package com.syterex.deshichain.SocialOtherUserProfile.data.repository;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SocialOtherUserProfileRepository_Factory implements Factory<SocialOtherUserProfileRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  /**
   * Private, so instances come only from create().
   */
  private SocialOtherUserProfileRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public SocialOtherUserProfileRepository get() {
    // Resolves the provider on every call, so this factory caches no repository itself.
    return newInstance(apiInterfaceProvider.get());
  }

  public static SocialOtherUserProfileRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new SocialOtherUserProfileRepository_Factory(apiInterfaceProvider);
  }

  /**
   * Static path for building the repository directly from an interface, without a provider.
   */
  public static SocialOtherUserProfileRepository newInstance(SocialApiInterface apiInterface) {
    return new SocialOtherUserProfileRepository(apiInterface);
  }
}
