/*
 * Dagger factory for SocialProfileRepository, holding four providers: the application Context, the
 * API interface, the SocialProfileDao and a SocialAuthPrefs store. get reads each provider and
 * passes the values to newInstance, which calls the repository constructor directly. Nothing is
 * cached here, so each get yields a new repository.
 */
package com.syterex.deshichain.SocialUserProfile.data.repository;

import android.content.Context;

import app.social.SocialAuthPrefs;

import com.syterex.deshichain.SocialNetwork.SocialApiInterface;
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class SocialProfileRepository_Factory implements Factory<SocialProfileRepository> {
    // Per the qualifier metadata above, this supplies the application Context rather than an
    // Activity one.
    private final Provider<Context> contextProvider;
    private final Provider<SocialApiInterface> apiInterfaceProvider;
    private final Provider<SocialProfileDao> profileDaoProvider;
    private final Provider<SocialAuthPrefs> socialTokenManagerProvider;

    private SocialProfileRepository_Factory(Provider<Context> contextProvider, Provider<SocialApiInterface> apiInterfaceProvider, Provider<SocialProfileDao> profileDaoProvider, Provider<SocialAuthPrefs> socialTokenManagerProvider) {
        this.contextProvider = contextProvider;
        this.apiInterfaceProvider = apiInterfaceProvider;
        this.profileDaoProvider = profileDaoProvider;
        this.socialTokenManagerProvider = socialTokenManagerProvider;
    }

    @Override
    public SocialProfileRepository get() {
        // Providers are read in the repository constructor's parameter order: context, API, DAO,
        // then prefs.
        return newInstance(this.contextProvider.get(), this.apiInterfaceProvider.get(), this.profileDaoProvider.get(), this.socialTokenManagerProvider.get());
    }

    // Only stores the providers; none of them is called until get.
    public static SocialProfileRepository_Factory create(Provider<Context> contextProvider, Provider<SocialApiInterface> apiInterfaceProvider, Provider<SocialProfileDao> profileDaoProvider, Provider<SocialAuthPrefs> socialTokenManagerProvider) {
        return new SocialProfileRepository_Factory(contextProvider, apiInterfaceProvider, profileDaoProvider, socialTokenManagerProvider);
    }

    public static SocialProfileRepository newInstance(Context context, SocialApiInterface apiInterface, SocialProfileDao profileDao, SocialAuthPrefs socialTokenManager) {
        return new SocialProfileRepository(context, apiInterface, profileDao, socialTokenManager);
    }
}
