/*
 * Dagger factory that builds a NotificationRepository from an API interface provider and a
 * database provider. The static create method holds the providers; each get call reads both once
 * and forwards them to newInstance, which passes them to the constructor in that order.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationRepository_Factory implements Factory<NotificationRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<SocialAppDatabase> databaseProvider;

  private NotificationRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAppDatabase> databaseProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Each call builds a new repository; the singleton scope recorded above is applied by the
   * generated component, not by this method.
   */
  @Override
  public NotificationRepository get() {
    return newInstance(apiInterfaceProvider.get(), databaseProvider.get());
  }

  public static NotificationRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<SocialAppDatabase> databaseProvider) {
    return new NotificationRepository_Factory(apiInterfaceProvider, databaseProvider);
  }

  public static NotificationRepository newInstance(SocialApiInterface apiInterface,
      SocialAppDatabase database) {
    return new NotificationRepository(apiInterface, database);
  }
}
