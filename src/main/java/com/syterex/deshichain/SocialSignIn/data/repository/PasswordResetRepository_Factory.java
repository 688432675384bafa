/*
 * Supplies PasswordResetRepository instances from one SocialApiInterface provider. create stores
 * the provider, and each get call resolves a fresh API instance and passes it to newInstance,
 * which calls the constructor directly. No repository is kept here, so any sharing depends on the
 * Singleton scope recorded in the metadata being applied by the component.
 */
package com.syterex.deshichain.SocialSignIn.data.repository;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PasswordResetRepository_Factory implements Factory<PasswordResetRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private PasswordResetRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public PasswordResetRepository get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static PasswordResetRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new PasswordResetRepository_Factory(apiInterfaceProvider);
  }

  public static PasswordResetRepository newInstance(SocialApiInterface apiInterface) {
    return new PasswordResetRepository(apiInterface);
  }
}
