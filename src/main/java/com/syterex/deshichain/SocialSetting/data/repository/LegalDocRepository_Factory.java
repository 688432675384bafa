/*
 * Supplies LegalDocRepository instances from one SocialApiInterface provider. create wraps the
 * provider, and get asks it for an API instance on each call and passes it to newInstance.
 * newInstance calls the constructor directly, so a caller that already has an API object can skip
 * the provider. Singleton scope is recorded only as metadata.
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
public final class LegalDocRepository_Factory implements Factory<LegalDocRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private LegalDocRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public LegalDocRepository get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static LegalDocRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new LegalDocRepository_Factory(apiInterfaceProvider);
  }

  public static LegalDocRepository newInstance(SocialApiInterface apiInterface) {
    return new LegalDocRepository(apiInterface);
  }
}
