/*
 * Supplies ChangePasswordRepository instances from one SocialApiInterface provider. create stores
 * the provider, and each get call pulls an API instance from it and hands it to newInstance, which
 * calls the constructor directly. The factory holds no repository itself; the Singleton scope
 * metadata is left for the component that uses it to apply.
 */
package com.syterex.deshichain.SocialSetting.data.repository;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChangePasswordRepository_Factory implements Factory<ChangePasswordRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private ChangePasswordRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public ChangePasswordRepository get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static ChangePasswordRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new ChangePasswordRepository_Factory(apiInterfaceProvider);
  }

  public static ChangePasswordRepository newInstance(SocialApiInterface apiInterface) {
    return new ChangePasswordRepository(apiInterface);
  }
}
