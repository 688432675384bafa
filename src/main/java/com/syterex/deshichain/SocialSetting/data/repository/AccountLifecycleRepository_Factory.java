/*
 * Supplies AccountLifecycleRepository instances from a single SocialApiInterface provider. create
 * stores the provider, and get asks it for an API instance on every call and passes it to
 * newInstance. The factory keeps no repository between calls; its Singleton scope is only recorded
 * as metadata for the component that uses it.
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
public final class AccountLifecycleRepository_Factory implements Factory<AccountLifecycleRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private AccountLifecycleRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public AccountLifecycleRepository get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static AccountLifecycleRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new AccountLifecycleRepository_Factory(apiInterfaceProvider);
  }

  public static AccountLifecycleRepository newInstance(
      SocialApiInterface apiInterface) {
    return new AccountLifecycleRepository(apiInterface);
  }
}
