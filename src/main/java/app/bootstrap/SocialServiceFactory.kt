/*
 * Resolves one dependency per integer id: get() switches on providerId, pulls any collaborators
 * through the matching Provider fields on component, casts each to its expected type and
 * constructs the result. Networking clients, Retrofit APIs, the Room database, reel playback
 * helpers, ad and consent helpers and the feature repositories are all assembled here. Most
 * repositories depend on the same two component fields, socialApiInterface and socialAppDatabase.
 * The class keeps no state between calls, so any sharing of instances depends on how component
 * holds each provider. A cast fails with ClassCastException if a field yields another type, and an
 * unrecognised id throws AssertionError carrying that id.
 */
package app.bootstrap

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.syterex.deshichain.SocialCreatePost.data.repository.CreatePostRepository
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadManager
import com.syterex.deshichain.SocialExplore.data.repository.ExploreRepository
import com.syterex.deshichain.SocialHome.data.local.PostDao
import com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogDao
import com.syterex.deshichain.SocialHome.data.local.SocialAppDatabase
import com.syterex.deshichain.SocialHome.data.local.StoryDao
import com.syterex.deshichain.SocialHome.data.repository.CoinMigrationRepository
import com.syterex.deshichain.SocialHome.data.repository.FeedRepository
import com.syterex.deshichain.SocialHome.data.repository.NotificationRepository
import com.syterex.deshichain.SocialHome.data.repository.ReactionCoordinator
import com.syterex.deshichain.SocialHome.data.repository.ReactionTypeCatalogRepository
import com.syterex.deshichain.SocialHome.data.repository.StoryRepository
import com.syterex.deshichain.SocialHome.data.repository.VersionRepositoryImpl
import com.syterex.deshichain.SocialHome.domain.model.AuthorDto
import com.syterex.deshichain.SocialHome.domain.repository.VersionRepository
import com.syterex.deshichain.SocialNetwork.AuthorDtoDeserializer
import com.syterex.deshichain.SocialNetwork.PresignedUploadApi
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import com.syterex.deshichain.SocialOtherUserProfile.data.repository.SocialOtherUserProfileRepository
import com.syterex.deshichain.SocialPostDetailScreen.data.repository.PostDetailRepository
import com.syterex.deshichain.SocialReels.data.player.ReelPlayerPool
import com.syterex.deshichain.SocialReels.data.player.ReelPreloader
import com.syterex.deshichain.SocialReels.data.player.ReelVideoCache
import com.syterex.deshichain.SocialReels.data.player.ReelWarmUp
import com.syterex.deshichain.SocialReels.data.repository.ReelRepository
import com.syterex.deshichain.SocialSetting.data.repository.AccountLifecycleRepository
import com.syterex.deshichain.SocialSetting.data.repository.ChangePasswordRepository
import com.syterex.deshichain.SocialSetting.data.repository.LegalDocRepository
import com.syterex.deshichain.SocialSignIn.data.repository.PasswordResetRepository
import com.syterex.deshichain.SocialSignIn.data.repository.SocialAuthRepositoryImpl
import com.syterex.deshichain.SocialSignIn.domain.repository.SocialAuthRepository
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao
import com.syterex.deshichain.SocialUserProfile.data.repository.OwnProfileContentRepository
import com.syterex.deshichain.SocialUserProfile.data.repository.SocialProfileRepository
import com.syterex.deshichain.UserDashboard.data.repository.DashboardRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import app.ads.ConsentManager
import app.ads.NativeAdCache
import app.media.LocalMediaStore
import app.social.AppConfig
import app.social.FcmTokenRegistrar
import app.social.FeatureFlags
import app.social.LocationProvider
import app.social.SocialAuthPrefs
import app.social.SocialUserSession
import app.social.socket.SocialSocketManager
import social.http.AdaptiveLoggingInterceptor
import social.http.ServerSetting
import social.http.SocialAuthInterceptor

/**
 * Creates the dependency bound to [providerId], pulling its own dependencies from [component].
 */
class SocialServiceFactory(
    val component: SingletonComponentImpl,
    val providerId: Int,
) : Provider<Any> {
    /**
     * Every branch returns Any, so callers must cast the result back to its concrete type. Where
     * Preconditions.checkNotNullFromProvides wraps a value, a null throws NullPointerException
     * instead of being returned.
     */
    override fun get(): Any = when (providerId) {
            // Ids 0, 7 and 10 return an OwnerIndex (a worker's assisted factory) bound to this
            // factory with its own index (0, 1 and 2), not a built dependency.
            0 -> OwnerIndex(this, 0)
            1 -> {
                // This client comes from the okHttpClient field, not presignedOkHttpClient. API
                // calls therefore pass through whatever interceptors that client carries.
                val client = component.okHttpClient.get() as OkHttpClient
                // AuthorDto values are decoded by AuthorDtoDeserializer instead of Gson's default
                // reflection. That choice applies only to this API; the branch for id 8 uses a
                // plain converter.
                val gson: Gson = GsonBuilder()
                    .registerTypeAdapter(AuthorDto::class.java, AuthorDtoDeserializer())
                    .create()
                // Retrofit rejects a base URL whose path does not end in '/'. Whatever
                // ServerSetting.rest returns must keep that trailing slash, or build() throws
                // IllegalArgumentException.
                val api = Retrofit.Builder()
                    .baseUrl(ServerSetting.rest("https://api.social.example/api/v1/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(SocialApiInterface::class.java)
                Preconditions.checkNotNullFromProvides(api)
            }
            2 -> {
                val prefs = component.socialAuthPrefs.get() as SocialAuthPrefs
                val session = component.socialUserSession.get() as SocialUserSession
                // The socket manager is passed as the component field itself. This branch never
                // calls get() on it, so building this client does not construct a
                // SocialSocketManager.
                val authInterceptor = SocialAuthInterceptor(prefs, session, component.socialSocketManager)
                val loggingInterceptor = component.loggingInterceptor.get() as AdaptiveLoggingInterceptor
                // OkHttp runs application interceptors in the order they are added. Auth therefore
                // rewrites the request first, and the logging interceptor sees the request with
                // those changes. The timeouts are layered. Connect and each read may idle up to 30
                // s, and each write up to 5 min. The whole call is capped at 10 min, so a long
                // upload with steady progress still fails once it passes 10 minutes.
                Preconditions.checkNotNullFromProvides(
                    OkHttpClient.Builder()
                        .addInterceptor(authInterceptor)
                        .addInterceptor(loggingInterceptor)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(5L, TimeUnit.MINUTES)
                        .callTimeout(10L, TimeUnit.MINUTES)
                        .build(),
                )
            }
            3 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Built only from the application context, so it depends on no other component
                // field.
                SocialAuthPrefs(context)
            }
            4 -> SocialUserSession()
            5 -> {
                val prefs = component.socialAuthPrefs.get() as SocialAuthPrefs
                // The socket manager needs the auth prefs, which id 3 builds from the application
                // context.
                SocialSocketManager(prefs)
            }
            6 -> AdaptiveLoggingInterceptor()
            7 -> OwnerIndex(this, 1)
            8 -> {
                // This branch reads presignedOkHttpClient rather than okHttpClient and uses a Gson
                // converter with no custom adapters. AuthorDto fields returned by this API are
                // therefore decoded by reflection.
                val client = component.presignedOkHttpClient.get() as OkHttpClient
                val api = Retrofit.Builder()
                    .baseUrl(ServerSetting.rest("https://api.social.example/api/v1/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(PresignedUploadApi::class.java)
                Preconditions.checkNotNullFromProvides(api)
            }
            9 -> {
                // This client carries only the logging interceptor and no SocialAuthInterceptor.
                // It keeps the same 30 s, 5 min and 10 min timeouts as the authenticated client
                // above.
                val loggingInterceptor = component.loggingInterceptor.get() as AdaptiveLoggingInterceptor
                Preconditions.checkNotNullFromProvides(
                    OkHttpClient.Builder()
                        .addInterceptor(loggingInterceptor)
                        .connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(5L, TimeUnit.MINUTES)
                        .callTimeout(10L, TimeUnit.MINUTES)
                        .build(),
                )
            }
            10 -> OwnerIndex(this, 2)
            11 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val builder: RoomDatabase.Builder<SocialAppDatabase> =
                    Room.databaseBuilder(context, SocialAppDatabase::class.java, "social_app_db")
                // With no migration path to the current schema, Room drops and recreates its
                // tables instead of failing, so locally cached rows are lost after such an
                // upgrade. The false argument limits the drop to tables Room itself manages.
                builder.fallbackToDestructiveMigration(false)
                // Each get() on this branch calls build() again. Sharing a single open database
                // relies on component caching the result.
                Preconditions.checkNotNullFromProvides(builder.build())
            }
            12 -> FeatureFlags()
            13 -> {
                // ReelWarmUp takes the reel repository, player pool, video cache, preloader and
                // auth prefs. The cache is requested here directly, and the branches for ids 15
                // and 17 request it too.
                val repository = component.reelRepository.get() as ReelRepository
                val pool = component.reelPlayerPool.get() as ReelPlayerPool
                val cache = component.reelVideoCache.get() as ReelVideoCache
                val preloader = component.reelPreloader.get() as ReelPreloader
                val prefs = component.socialAuthPrefs.get() as SocialAuthPrefs
                ReelWarmUp(repository, pool, cache, preloader, prefs)
            }
            14 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                // Reels read from the network API and from the same Room database the feed and
                // notifications use.
                ReelRepository(apiInterface, database)
            }
            15 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val cache = component.reelVideoCache.get() as ReelVideoCache
                // The player pool receives the video cache, so playback can draw on cached data.
                ReelPlayerPool(context, cache)
            }
            16 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ReelVideoCache(context)
            }
            17 -> {
                val cache = component.reelVideoCache.get() as ReelVideoCache
                ReelPreloader(cache)
            }
            18 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                // Token registration talks to the authenticated social API, so it uses the client
                // from the okHttpClient field.
                FcmTokenRegistrar(context, apiInterface)
            }
            19 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val consentManager = component.consentManager.get() as ConsentManager
                val scope = component.applicationScope.get() as CoroutineScope
                // The ad cache needs the consent manager and the application-wide coroutine scope.
                // The scope is the one built under id 21 when component maps it that way.
                NativeAdCache(context, consentManager, scope)
            }
            20 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                ConsentManager(context)
            }
            // SupervisorJob keeps a failing child from cancelling its siblings or the scope
            // itself. Dispatchers.Default runs the work on the shared CPU thread pool. This branch
            // never cancels the scope.
            21 -> Preconditions.checkNotNullFromProvides(CoroutineScope(SupervisorJob() + Dispatchers.Default))
            22 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                LocalMediaStore(context)
            }
            23 -> AppConfig()
            24 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                AccountLifecycleRepository(apiInterface)
            }
            25 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val prefs = component.socialAuthPrefs.get() as SocialAuthPrefs
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                // Sign-in reaches into reel warm-up, reactions, sockets and push tokens, besides
                // the API, prefs and database. Resolving it therefore builds or fetches all eight
                // collaborators.
                val warmUp = component.reelWarmUp.get() as ReelWarmUp
                val reactionCoordinator = component.reactionCoordinator.get() as ReactionCoordinator
                val socketManager = component.socialSocketManager.get() as SocialSocketManager
                val fcmTokenRegistrar = component.fcmTokenRegistrar.get() as FcmTokenRegistrar
                // The explicit type argument makes the value handed out typed as the
                // SocialAuthRepository interface, not the implementation class.
                Preconditions.checkNotNullFromProvides<SocialAuthRepository>(
                    SocialAuthRepositoryImpl(
                        apiInterface,
                        context,
                        prefs,
                        database,
                        warmUp,
                        reactionCoordinator,
                        socketManager,
                        fcmTokenRegistrar,
                    ),
                )
            }
            26 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                // The DAO comes from the Room database, so reactions write through to the same
                // post table the other post repositories read.
                val postDao: PostDao = Preconditions.checkNotNullFromProvides(database.postDao())
                ReactionCoordinator(apiInterface, postDao)
            }
            27 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                PasswordResetRepository(apiInterface)
            }
            28 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                CreatePostRepository(context, apiInterface)
            }
            29 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val scope = component.applicationScope.get() as CoroutineScope
                val warmUp = component.reelWarmUp.get() as ReelWarmUp
                // Uploads run in the application scope rather than a screen's scope, and they are
                // handed ReelWarmUp.
                ReelUploadManager(context, scope, warmUp)
            }
            30 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                // Unlike most repositories here, this one is wrapped in a null check.
                Preconditions.checkNotNullFromProvides(DashboardRepository(apiInterface))
            }
            31 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                FeedRepository(apiInterface, database)
            }
            32 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                ExploreRepository(apiInterface)
            }
            33 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                // Only the reaction-type DAO is handed on, not the whole database.
                val catalogDao: ReactionTypeCatalogDao =
                    Preconditions.checkNotNullFromProvides(database.reactionTypeCatalogDao())
                ReactionTypeCatalogRepository(apiInterface, catalogDao)
            }
            34 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                // StoryRepository gets the application context as well as the API and the story
                // DAO.
                val storyDao: StoryDao = Preconditions.checkNotNullFromProvides(database.storyDao())
                StoryRepository(context, apiInterface, storyDao)
            }
            35 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                NotificationRepository(apiInterface, database)
            }
            36 -> {
                val firestore = component.firestore.get() as FirebaseFirestore
                // Version data comes from Firestore, not from the REST API used by the other
                // repositories.
                Preconditions.checkNotNullFromProvides<VersionRepository>(VersionRepositoryImpl(firestore))
            }
            // getInstance() returns the default Firestore instance. It throws
            // IllegalStateException if the default FirebaseApp has not been initialised.
            37 -> Preconditions.checkNotNullFromProvides(FirebaseFirestore.getInstance())
            38 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val prefs = component.socialAuthPrefs.get() as SocialAuthPrefs
                // CoinMigrationRepository combines the REST API with the stored auth prefs.
                CoinMigrationRepository(apiInterface, prefs)
            }
            39 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                LegalDocRepository(apiInterface)
            }
            40 -> {
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                val profileContentDao: ProfileContentDao =
                    Preconditions.checkNotNullFromProvides(database.profileContentDao())
                OwnProfileContentRepository(apiInterface, profileContentDao)
            }
            41 -> {
                val api = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                // This uses the same PostDao as the ReactionCoordinator under id 26.
                val dao: PostDao = Preconditions.checkNotNullFromProvides(database.postDao())
                PostDetailRepository(api, dao)
            }
            42 -> {
                val api = component.socialApiInterface.get() as SocialApiInterface
                SocialOtherUserProfileRepository(api)
            }
            43 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                val apiInterface = component.socialApiInterface.get() as SocialApiInterface
                val database = component.socialAppDatabase.get() as SocialAppDatabase
                val dao: SocialProfileDao = Preconditions.checkNotNullFromProvides(database.socialProfileDao())
                val prefs = component.socialAuthPrefs.get() as SocialAuthPrefs
                // The profile repository combines the context, API, profile DAO and auth prefs.
                SocialProfileRepository(context, apiInterface, dao, prefs)
            }
            44 -> {
                val context: Context =
                    ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                // Location needs only the application context.
                LocationProvider(context)
            }
            // The API is resolved inline here; otherwise the pattern matches the other API-only
            // repositories.
            45 -> ChangePasswordRepository(component.socialApiInterface.get() as SocialApiInterface)
            else -> throw AssertionError(providerId)
        }
}
