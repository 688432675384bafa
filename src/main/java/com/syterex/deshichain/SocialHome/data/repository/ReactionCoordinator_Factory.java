/*
 * Dagger factory that builds a ReactionCoordinator from an API interface provider and a post DAO
 * provider. The static create method stores the providers; each get call pulls one value from each
 * and hands them to newInstance, which runs the constructor.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialHome.data.local.PostDao;
import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReactionCoordinator_Factory implements Factory<ReactionCoordinator> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<PostDao> postDaoProvider;

  private ReactionCoordinator_Factory(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<PostDao> postDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.postDaoProvider = postDaoProvider;
  }

  /**
   * A new coordinator is created on every call; single-instance sharing depends on the component
   * wrapping this factory.
   */
  @Override
  public ReactionCoordinator get() {
    return newInstance(apiInterfaceProvider.get(), postDaoProvider.get());
  }

  public static ReactionCoordinator_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider, Provider<PostDao> postDaoProvider) {
    return new ReactionCoordinator_Factory(apiInterfaceProvider, postDaoProvider);
  }

  public static ReactionCoordinator newInstance(SocialApiInterface apiInterface, PostDao postDao) {
    return new ReactionCoordinator(apiInterface, postDao);
  }
}
