/*
 * Dagger factory that builds OwnProfileContentRepository from an API interface provider and a
 * ProfileContentDao provider. get pulls a value from each provider and hands both to newInstance.
 * The factory keeps no instance of its own, so every get call constructs a new repository.
 */
package com.syterex.deshichain.SocialUserProfile.data.repository;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OwnProfileContentRepository_Factory implements Factory<OwnProfileContentRepository> {
    private final Provider<SocialApiInterface> apiInterfaceProvider;
    private final Provider<ProfileContentDao> daoProvider;

    /**
     * Private, so instances come only from create.
     */
    private OwnProfileContentRepository_Factory(Provider<SocialApiInterface> apiInterfaceProvider, Provider<ProfileContentDao> daoProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
        this.daoProvider = daoProvider;
    }

    @Override
    public OwnProfileContentRepository get() {
        return newInstance(this.apiInterfaceProvider.get(), this.daoProvider.get());
    }

    public static OwnProfileContentRepository_Factory create(Provider<SocialApiInterface> apiInterfaceProvider, Provider<ProfileContentDao> daoProvider) {
        return new OwnProfileContentRepository_Factory(apiInterfaceProvider, daoProvider);
    }

    /**
     * Builds the repository straight from ready dependencies without touching any provider.
     */
    public static OwnProfileContentRepository newInstance(SocialApiInterface apiInterface, ProfileContentDao dao) {
        return new OwnProfileContentRepository(apiInterface, dao);
    }
}
