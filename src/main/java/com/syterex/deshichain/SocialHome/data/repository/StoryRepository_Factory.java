/*
 * Dagger factory that builds a StoryRepository from three providers: one for an application
 * context, one for the API interface and one for the story DAO. The static create method stores
 * them. Each get call reads all three and passes them to newInstance in constructor order:
 * context, API interface, DAO.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import android.content.Context;

import com.syterex.deshichain.SocialHome.data.local.StoryDao;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class StoryRepository_Factory implements Factory<StoryRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<StoryDao> storyDaoProvider;

  /**
   * The parameter order, with context first, differs from the field declaration order. It follows
   * create and newInstance, so callers must pass the providers in this order.
   */
  private StoryRepository_Factory(Provider<Context> contextProvider,
      Provider<SocialApiInterface> apiInterfaceProvider, Provider<StoryDao> storyDaoProvider) {
    this.contextProvider = contextProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.storyDaoProvider = storyDaoProvider;
  }

  @Override
  public StoryRepository get() {
    return newInstance(contextProvider.get(), apiInterfaceProvider.get(), storyDaoProvider.get());
  }

  public static StoryRepository_Factory create(Provider<Context> contextProvider,
      Provider<SocialApiInterface> apiInterfaceProvider, Provider<StoryDao> storyDaoProvider) {
    return new StoryRepository_Factory(contextProvider, apiInterfaceProvider, storyDaoProvider);
  }

  public static StoryRepository newInstance(Context context, SocialApiInterface apiInterface,
      StoryDao storyDao) {
    return new StoryRepository(context, apiInterface, storyDao);
  }
}
