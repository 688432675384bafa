/*
 * Declares the backend's HTTP endpoints as a Retrofit service. Each method pairs a verb and a
 * relative path with annotated path, query, body or multipart arguments, and Retrofit builds the
 * implementation at runtime. The trailing Continuation parameter makes every method a Kotlin
 * suspend call. Because results are wrapped in Response, HTTP error statuses come back as a value
 * carrying the code and error body, while transport failures surface as exceptions. Relative paths
 * resolve against the base URL of the Retrofit instance, and paged lists share one
 * cursor-and-limit pattern.
 */
package com.syterex.deshichain.SocialNetwork;

import com.syterex.deshichain.SocialCreatePost.domain.model.CreatePostResponseDto;
import com.syterex.deshichain.SocialCreatePost.domain.model.UploadUrlRequestDto;
import com.syterex.deshichain.SocialCreatePost.domain.model.UploadUrlResponseDto;
import com.syterex.deshichain.SocialCreatePost.domain.model.VideoCompleteResponseDto;
import com.syterex.deshichain.SocialCreatePost.domain.model.VideoStatusResponseDto;
import com.syterex.deshichain.SocialExplore.domain.model.DeleteSearchResponseDto;
import com.syterex.deshichain.SocialExplore.domain.model.NearbyCreatorsResponseDto;
import com.syterex.deshichain.SocialExplore.domain.model.RecentSearchesResponseDto;
import com.syterex.deshichain.SocialExplore.domain.model.SaveRecentSearchBody;
import com.syterex.deshichain.SocialExplore.domain.model.SaveRecentSearchResponseDto;
import com.syterex.deshichain.SocialExplore.domain.model.SearchResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.CoinMigrationResponse;
import com.syterex.deshichain.SocialHome.domain.model.CreateStoryResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.MarkAllReadResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.MarkReadResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.NotificationsResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.PostsResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.ReactionBody;
import com.syterex.deshichain.SocialHome.domain.model.ReactionResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.ReactionTypeCatalogResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.RemoveReactionResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.ReportPostBody;
import com.syterex.deshichain.SocialHome.domain.model.ReportPostResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.RepostResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.SharePostResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.SingleStoryResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.StoriesFeedResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.StoryViewsResponseDto;
import com.syterex.deshichain.SocialHome.domain.model.UnreadCountResponseDto;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowingResponseDto;
import com.syterex.deshichain.SocialOtherUserProfile.domain.model.SocialOtherUserProfileResponseDto;
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.CommentsResponseDto;
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentBody;
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.CreateCommentResponseDto;
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetailResponseDto;
import com.syterex.deshichain.SocialReels.domain.model.ReelDetailResponseDto;
import com.syterex.deshichain.SocialReels.domain.model.ReelReactionResponseDto;
import com.syterex.deshichain.SocialReels.domain.model.ReelsFeedResponseDto;
import com.syterex.deshichain.SocialSetting.domain.model.AccountLifecycleResponse;
import com.syterex.deshichain.SocialSetting.domain.model.ActivateAccountBody;
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordBody;
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResponse;
import com.syterex.deshichain.SocialSetting.domain.model.DeactivateAccountBody;
import com.syterex.deshichain.SocialSetting.domain.model.DeleteAccountBody;
import com.syterex.deshichain.SocialSetting.domain.model.LegalDocResponse;
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpBody;
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResponse;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpBody;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.DeviceTokenResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordBody;
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.RegisterDeviceTokenBody;
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordBody;
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialGoogleAuthBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialInterestsBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLocationBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRefreshTokenResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResponse;
import com.syterex.deshichain.SocialSignIn.domain.model.UnregisterDeviceTokenBody;
import com.syterex.deshichain.SocialUserProfile.domain.model.SocialProfileResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.EngagementResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.FollowersResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.OverviewResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.PostAnalyticsResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.ReactionsResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.VerifiedFollowersResponseDto;
import com.syterex.deshichain.UserDashboard.domain.model.ViewsResponseDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import social.http.ImpressionBody;
import social.http.SocialApiDefaults;

public interface SocialApiInterface {

    /**
     * Interface fields are implicitly public, static and final, so this is one shared reference
     * reachable as SocialApiInterface.Companion, not state held by the generated proxy.
     */
    SocialApiDefaults Companion = SocialApiDefaults.INSTANCE;
    /**
     * The body object is serialized by the Retrofit instance's converter. register, login and
     * googleAuth all yield SocialAuthResponse, so one parsing path can serve all three sign-in
     * routes.
     */
    @POST("user/auth/register")
    Object register(@Body SocialRegisterBody socialRegisterBody, Continuation<? super Response<SocialAuthResponse>> continuation);
    @POST("user/auth/login")
    Object login(@Body SocialLoginBody socialLoginBody, Continuation<? super Response<SocialAuthResponse>> continuation);
    /**
     * Takes no arguments, yet as a POST Retrofit still attaches an empty request body. Whatever
     * identifies the session to refresh can only travel in headers or cookies set on the HTTP
     * client.
     */
    @POST("user/auth/refresh-token")
    Object refreshToken(Continuation<? super Response<SocialRefreshTokenResponse>> continuation);
    /**
     * Shares the user/profile path and the SocialProfileResponseDto result with updateProfile, so
     * an update's result has the same shape as a fresh read.
     */
    @GET("user/profile")
    Object getOwnProfile(Continuation<? super Response<SocialProfileResponseDto>> continuation);
    /**
     * Each of the six text fields is sent as a form part under the name in its annotation.
     * Retrofit skips any part argument that is null, so fields or images left as null are simply
     * absent from the form. The two MultipartBody.Part arguments have no name in the annotation,
     * so each must carry its own form-data name and filename when it is built.
     */
    @Multipart
    @PUT("user/profile")
    Object updateProfile(@Part("name") RequestBody name, @Part("bio") RequestBody bio, @Part("website") RequestBody website, @Part("city") RequestBody city, @Part("relationshipStatus") RequestBody relationshipStatus, @Part("dob") RequestBody dob, @Part MultipartBody.Part firstMediaPart, @Part MultipartBody.Part secondMediaPart, Continuation<? super Response<SocialProfileResponseDto>> continuation);
    @POST("user/auth/google")
    Object googleAuth(@Body SocialGoogleAuthBody socialGoogleAuthBody, Continuation<? super Response<SocialAuthResponse>> continuation);
    @POST("user/auth/forgot-password")
    Object forgotPassword(@Body ForgotPasswordBody forgotPasswordBody, Continuation<? super Response<ForgotPasswordResponse>> continuation);
    @POST("user/auth/reset-password")
    Object resetPassword(@Body ResetPasswordBody resetPasswordBody, Continuation<? super Response<ResetPasswordResponse>> continuation);
    /**
     * Pairs with unregisterDeviceToken below on the same path. Registration is a plain POST, while
     * removal needs a body on a DELETE.
     */
    @POST("user/device-tokens")
    Object registerDeviceToken(@Body RegisterDeviceTokenBody registerDeviceTokenBody, Continuation<? super Response<DeviceTokenResponse>> continuation);
    /**
     * Retrofit's DELETE annotation rejects a Body parameter, so the generic HTTP annotation with
     * hasBody set is used to send the token to remove. deleteAccount near the end uses the same
     * form.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "user/device-tokens")
    Object unregisterDeviceToken(@Body UnregisterDeviceTokenBody unregisterDeviceTokenBody, Continuation<? super Response<DeviceTokenResponse>> continuation);
    /**
     * updateInterests and updateLocation are both PUTs returning SocialUserResponse, so either
     * result can be handled by the same code.
     */
    @PUT("user/interests")
    Object updateInterests(@Body SocialInterestsBody socialInterestsBody, Continuation<? super Response<SocialUserResponse>> continuation);
    @PUT("user/location")
    Object updateLocation(@Body SocialLocationBody socialLocationBody, Continuation<? super Response<SocialUserResponse>> continuation);
    @GET("settings/recommendations")
    Object fetchRecommendations(Continuation<? super Response<SocialRecommendationsResponse>> continuation);
    /**
     * followUser and unfollowUser hit the same path and differ only by verb. The id is
     * percent-encoded into the path segment, and a null id makes Retrofit throw
     * IllegalArgumentException before any request is made. The POST goes out with an empty body.
     */
    @POST("user/{id}/follow")
    Object followUser(@Path("id") String id, Continuation<? super Response<SocialFollowResponse>> continuation);
    @DELETE("user/{id}/follow")
    Object unfollowUser(@Path("id") String id, Continuation<? super Response<SocialFollowResponse>> continuation);
    /**
     * The five feed methods share one paging contract. A null cursor omits that parameter, while
     * the primitive limit is always appended. For example, getPosts(null, 20) requests
     * feed?limit=20, and getPosts("abc", 20) requests feed?cursor=abc&limit=20. Every variant
     * decodes into PostsResponseDto.
     */
    @GET("feed")
    Object getPosts(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("feed/crypto")
    Object getCryptoPosts(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("feed/trending")
    Object getTrendingFeed(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("feed/near-me")
    Object getNearMeFeed(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("feed/following")
    Object getFollowingPosts(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    /**
     * The result type is plain Object, so the converter decodes whatever comes back into untyped
     * values. The body offers no typed fields to read, leaving the status code as the usable
     * outcome.
     */
    @POST("interactions/impressions")
    Object trackImpressions(@Body ImpressionBody impressionBody, Continuation<? super Response<Object>> continuation);
    /**
     * content goes out as a named text part. The list adds one form part per element, and
     * mediaPart adds one more. Retrofit skips a null list or null mediaPart, so a text-only post
     * can pass null for both, and each media part must carry its own form-data name.
     */
    @Multipart
    @POST("posts")
    Object createPost(@Part("content") RequestBody content, @Part List<MultipartBody.Part> mediaParts, @Part MultipartBody.Part mediaPart, Continuation<? super Response<CreatePostResponseDto>> continuation);

    @GET("posts/{id}")
    Object getPostDetail(@Path("id") String id, Continuation<? super Response<PostDetailResponseDto>> continuation);
    /**
     * addReaction and deleteReaction share posts/{id}/reactions. The DELETE sends no body, so the
     * request identifies the target only through the post id in the path and the client's headers.
     */
    @POST("posts/{id}/reactions")
    Object addReaction(@Path("id") String id, @Body ReactionBody reactionBody, Continuation<? super Response<ReactionResponseDto>> continuation);
    @DELETE("posts/{id}/reactions")
    Object deleteReaction(@Path("id") String id, Continuation<? super Response<RemoveReactionResponseDto>> continuation);
    /**
     * Takes no parameters, so the catalog it returns is the same for any post or reel that later
     * uses ReactionBody.
     */
    @GET("reactions/types")
    Object getReactionTypeCatalog(Continuation<? super Response<ReactionTypeCatalogResponseDto>> continuation);

    /**
     * Comments follow the feed paging contract: a null cursor is omitted and limit is always sent.
     * createComment below posts to the same path, with the text carried in CreateCommentBody.
     */
    @GET("posts/{id}/comments")
    Object getComments(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<CommentsResponseDto>> continuation);
    @POST("posts/{id}/comments")
    Object createComment(@Path("id") String id, @Body CreateCommentBody createCommentBody, Continuation<? super Response<CreateCommentResponseDto>> continuation);

    /**
     * The four profile tabs use one shape: user id in the path, then cursor and limit. All decode
     * into PostsResponseDto, including getUserReels, unlike getReelsFeed, which has its own
     * ReelsFeedResponseDto.
     */
    @GET("user/{id}/posts")
    Object getUserPosts(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("user/{id}/liked")
    Object getUserLiked(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("user/{id}/reposts")
    Object getUserReposts(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);
    @GET("user/{id}/reels")
    Object getUserReels(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<PostsResponseDto>> continuation);

    /**
     * Takes no query or location arguments, so any position used to pick nearby creators can only
     * come from state the server already holds, such as what updateLocation sent.
     */
    @GET("user/nearby")
    Object getNearbyCreators(Continuation<? super Response<NearbyCreatorsResponseDto>> continuation);

    /**
     * The search text goes in the q parameter and is percent-encoded by Retrofit. A null query
     * drops q from the URL entirely, leaving only limit.
     */
    @GET("search")
    Object searchUsers(@Query("q") String query, @Query("limit") int limit, Continuation<? super Response<SearchResponseDto>> continuation);

    @GET("reels/feed")
    Object getReelsFeed(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<ReelsFeedResponseDto>> continuation);

    /**
     * The stories feed pages exactly like the post feeds, with a nullable cursor and a required
     * limit.
     */
    @GET("stories/feed")
    Object getStoriesFeed(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<StoriesFeedResponseDto>> continuation);

    /**
     * Reel endpoints mirror the post ones under reels/{id}. They reuse ReactionBody and
     * CreateCommentBody for requests, and RemoveReactionResponseDto and CommentsResponseDto for
     * results.
     */
    @GET("reels/{id}")
    Object getReelDetail(@Path("id") String id, Continuation<? super Response<ReelDetailResponseDto>> continuation);

    /**
     * Unlike addReaction on posts, the reel version decodes into ReelReactionResponseDto, so the
     * two results are not interchangeable even though the request body is shared.
     */
    @POST("reels/{id}/reactions")
    Object addReelReaction(@Path("id") String id, @Body ReactionBody reactionBody, Continuation<? super Response<ReelReactionResponseDto>> continuation);

    @DELETE("reels/{id}/reactions")
    Object deleteReelReaction(@Path("id") String id, Continuation<? super Response<RemoveReactionResponseDto>> continuation);

    @GET("reels/{id}/comments")
    Object getReelComments(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<CommentsResponseDto>> continuation);

    @POST("reels/{id}/comments")
    Object createReelComment(@Path("id") String id, @Body CreateCommentBody createCommentBody, Continuation<? super Response<CreateCommentResponseDto>> continuation);

    /**
     * Four methods cover recent searches on one base path. A GET lists them with only a limit, a
     * POST saves one, and the two DELETEs differ only in whether an id segment is present. Both
     * deletes decode into DeleteSearchResponseDto.
     */
    @GET("search/recent")
    Object getRecentSearches(@Query("limit") int limit, Continuation<? super Response<RecentSearchesResponseDto>> continuation);
    @POST("search/recent")
    Object saveRecentSearch(@Body SaveRecentSearchBody saveRecentSearchBody, Continuation<? super Response<SaveRecentSearchResponseDto>> continuation);
    /**
     * With no id in the path, this DELETE targets the whole recent-search collection rather than
     * one entry.
     */
    @DELETE("search/recent")
    Object clearAllRecentSearches(Continuation<? super Response<DeleteSearchResponseDto>> continuation);
    @DELETE("search/recent/{id}")
    Object deleteRecentSearch(@Path("id") String id, Continuation<? super Response<DeleteSearchResponseDto>> continuation);

    /**
     * The result type is written fully qualified because the FollowersResponseDto imported at the
     * top belongs to the analytics package and is used by getAnalyticsFollowers. The two types
     * share a simple name but not a shape.
     */
    @GET("user/{id}/followers")
    Object getFollowers(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<com.syterex.deshichain.SocialOtherUserProfile.domain.model.FollowersResponseDto>> continuation);

    @GET("user/{id}/following")
    Object getFollowing(@Path("id") String id, @Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<FollowingResponseDto>> continuation);

    /**
     * Unlike the other user routes, this one is keyed by username rather than id, and the value is
     * percent-encoded into the path.
     */
    @GET("user/{username}/profile")
    Object getOtherUserProfile(@Path("username") String username, Continuation<? super Response<SocialOtherUserProfileResponseDto>> continuation);
    /**
     * Every analytics method except the overview takes days as a primitive int, so the parameter
     * is always sent. For example, getAnalyticsViews(7) requests analytics/views?days=7.
     */
    @GET("analytics/engagement")
    Object getAnalyticsEngagement(@Query("days") int days, Continuation<? super Response<EngagementResponseDto>> continuation);
    @GET("analytics/followers")
    Object getAnalyticsFollowers(@Query("days") int days, Continuation<? super Response<FollowersResponseDto>> continuation);

    @GET("analytics/overview")
    Object getAnalyticsOverview(Continuation<? super Response<OverviewResponseDto>> continuation);

    /**
     * Combines a post id in the path with the same days query as the account-wide analytics calls.
     */
    @GET("analytics/posts/{id}")
    Object getPostAnalytics(@Path("id") String id, @Query("days") int days, Continuation<? super Response<PostAnalyticsResponseDto>> continuation);

    @GET("analytics/reactions")
    Object getAnalyticsReactions(@Query("days") int days, Continuation<? super Response<ReactionsResponseDto>> continuation);

    @GET("analytics/verified-followers")
    Object getAnalyticsVerifiedFollowers(@Query("days") int days, Continuation<? super Response<VerifiedFollowersResponseDto>> continuation);

    @GET("analytics/views")
    Object getAnalyticsViews(@Query("days") int days, Continuation<? super Response<ViewsResponseDto>> continuation);

    /**
     * Notifications page like the feeds, with a nullable cursor and an always-sent limit.
     */
    @GET("notifications")
    Object getNotifications(@Query("cursor") String cursor, @Query("limit") int limit, Continuation<? super Response<NotificationsResponseDto>> continuation);

    /**
     * PATCH requires a request body, so with no Body parameter Retrofit sends an empty one.
     * markAllNotificationsRead below does the same.
     */
    @PATCH("notifications/{id}/read")
    Object markNotificationRead(@Path("id") String id, Continuation<? super Response<MarkReadResponseDto>> continuation);

    @PATCH("notifications/read-all")
    Object markAllNotificationsRead(Continuation<? super Response<MarkAllReadResponseDto>> continuation);

    @GET("notifications/unread-count")
    Object getUnreadNotificationCount(Continuation<? super Response<UnreadCountResponseDto>> continuation);

    /**
     * None of the three video methods carries file bytes. createUploadUrl posts only a request
     * DTO, and completeUpload sends an empty body, so the video data itself does not travel
     * through this interface.
     */
    @POST("videos/upload-url")
    Object createUploadUrl(@Body UploadUrlRequestDto uploadUrlRequestDto, Continuation<? super Response<UploadUrlResponseDto>> continuation);

    /**
     * getVideoStatus and completeUpload both take the video id as a path segment, which must be
     * non-null.
     */
    @GET("videos/{id}")
    Object getVideoStatus(@Path("id") String id, Continuation<? super Response<VideoStatusResponseDto>> continuation);

    @POST("videos/{id}/complete")
    Object completeUpload(@Path("id") String id, Continuation<? super Response<VideoCompleteResponseDto>> continuation);

    /**
     * The media part comes first and needs its own form-data name, and caption is a named text
     * part. A null caption is skipped by Retrofit, so a story can be sent with media alone.
     */
    @Multipart
    @POST("stories")
    Object createStory(@Part MultipartBody.Part mediaPart, @Part("caption") RequestBody caption, Continuation<? super Response<CreateStoryResponseDto>> continuation);

    @GET("stories/{id}")
    Object getSingleStory(@Path("id") String id, Continuation<? super Response<SingleStoryResponseDto>> continuation);

    /**
     * repostPost and sharePost are bodiless POSTs, so each goes out with an empty request body and
     * only the post id identifies the target.
     */
    @POST("posts/{id}/repost")
    Object repostPost(@Path("id") String id, Continuation<? super Response<RepostResponseDto>> continuation);
    @POST("posts/{id}/share")
    Object sharePost(@Path("id") String id, Continuation<? super Response<SharePostResponseDto>> continuation);
    /**
     * Typed as OkHttp's raw ResponseBody, which Retrofit hands back without running the JSON
     * converter. Any success body, including an empty one, still yields a Response, and callers
     * can rely on the status code.
     */
    @DELETE("posts/{id}")
    Object deletePost(@Path("id") String id, Continuation<? super Response<okhttp3.ResponseBody>> continuation);
    /**
     * The report details travel in ReportPostBody, while the post is named only by the path id.
     */
    @POST("posts/{id}/report")
    Object reportPost(@Path("id") String id, @Body ReportPostBody reportPostBody, Continuation<? super Response<ReportPostResponseDto>> continuation);

    /**
     * Returns the same RepostResponseDto as repostPost, so one handler can process reposts of
     * posts and reels.
     */
    @POST("reels/{id}/repost")
    Object repostReel(@Path("id") String id, Continuation<? super Response<RepostResponseDto>> continuation);

    @GET("stories/{id}/views")
    Object getStoryViews(@Path("id") String id, Continuation<? super Response<StoryViewsResponseDto>> continuation);

    /**
     * A bodiless POST, so Retrofit attaches an empty body. The claim is identified only by the
     * caller's session headers.
     */
    @POST("user/coin-migration/claim")
    Object claimCoinMigration(Continuation<? super Response<CoinMigrationResponse>> continuation);

    /**
     * Each account-security call wraps its input in its own body class, and each result type is
     * specific to that step.
     */
    @POST("user/auth/change-password")
    Object changePassword(@Body ChangePasswordBody changePasswordBody, Continuation<? super Response<ChangePasswordResponse>> continuation);
    @POST("user/auth/otp/send")
    Object sendOtp(@Body SendOtpBody sendOtpBody, Continuation<? super Response<SendOtpResponse>> continuation);
    @POST("user/auth/otp/verify")
    Object verifyOtp(@Body VerifyOtpBody verifyOtpBody, Continuation<? super Response<VerifyOtpResponse>> continuation);
    /**
     * activateAccount, deactivateAccount and deleteAccount all decode into
     * AccountLifecycleResponse, so one result handler can cover the three lifecycle changes.
     */
    @POST("user/auth/activate-account")
    Object activateAccount(@Body ActivateAccountBody activateAccountBody, Continuation<? super Response<AccountLifecycleResponse>> continuation);
    @POST("user/auth/deactivate-account")
    Object deactivateAccount(@Body DeactivateAccountBody deactivateAccountBody, Continuation<? super Response<AccountLifecycleResponse>> continuation);
    /**
     * Like unregisterDeviceToken, this uses the generic HTTP annotation with hasBody set, because
     * Retrofit's DELETE annotation does not allow a request body.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "user/auth/delete-account")
    Object deleteAccount(@Body DeleteAccountBody deleteAccountBody, Continuation<? super Response<AccountLifecycleResponse>> continuation);
    /**
     * The privacy policy and terms of service share LegalDocResponse and take no parameters, so
     * they differ only by path.
     */
    @GET("settings/privacy-policy")
    Object getPrivacyPolicy(Continuation<? super Response<LegalDocResponse>> continuation);
    @GET("settings/terms-of-service")
    Object getTermsOfService(Continuation<? super Response<LegalDocResponse>> continuation);

}
