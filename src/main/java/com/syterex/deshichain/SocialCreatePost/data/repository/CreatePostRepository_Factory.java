/*
 * Builds a CreatePostRepository for Dagger, either on demand through get(), which pulls a Context
 * and a SocialApiInterface from the two stored providers, or directly through the static
 * newInstance with values the caller already holds. create is the only way to obtain the factory,
 * because the constructor is private.
 */
package com.syterex.deshichain.SocialCreatePost.data.repository;

import android.content.Context;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CreatePostRepository_Factory implements Factory<CreatePostRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SocialApiInterface> apiInterfaceProvider;

  private CreatePostRepository_Factory(Provider<Context> contextProvider,
      Provider<SocialApiInterface> apiInterfaceProvider) {
    this.contextProvider = contextProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public CreatePostRepository get() {
    // Both providers are asked again on each call and a new repository is built each time; any
    // single-instance reuse is left to whatever wraps this factory.
    return newInstance(contextProvider.get(), apiInterfaceProvider.get());
  }

  public static CreatePostRepository_Factory create(Provider<Context> contextProvider,
      Provider<SocialApiInterface> apiInterfaceProvider) {
    return new CreatePostRepository_Factory(contextProvider, apiInterfaceProvider);
  }

  public static CreatePostRepository newInstance(Context context,
      SocialApiInterface apiInterface) {
    return new CreatePostRepository(context, apiInterface);
  }
}
