/*
 * Dagger factory for PostDetailRepository, which needs both the SocialApiInterface and the local
 * PostDao. get() resolves the two providers in that order and passes them straight to the
 * constructor. The factory keeps no instance of its own, and the Singleton scope appears only as
 * metadata.
 */
package com.syterex.deshichain.SocialPostDetailScreen.data.repository;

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
public final class PostDetailRepository_Factory implements Factory<PostDetailRepository> {
  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private final Provider<PostDao> postDaoProvider;

  /**
   * Private; create() is the only way to obtain a factory.
   */
  private PostDetailRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider,
      Provider<PostDao> postDaoProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.postDaoProvider = postDaoProvider;
  }

  @Override
  public PostDetailRepository get() {
    // Argument order must match the constructor: API first, DAO second.
    return newInstance(apiInterfaceProvider.get(), postDaoProvider.get());
  }

  public static PostDetailRepository_Factory create(
      Provider<SocialApiInterface> apiInterfaceProvider, Provider<PostDao> postDaoProvider) {
    return new PostDetailRepository_Factory(apiInterfaceProvider, postDaoProvider);
  }

  /**
   * Builds directly from ready dependencies, bypassing the providers.
   */
  public static PostDetailRepository newInstance(SocialApiInterface apiInterface, PostDao postDao) {
    return new PostDetailRepository(apiInterface, postDao);
  }
}
