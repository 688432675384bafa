/*
 * Declares the sign-in and onboarding operations as Kotlin suspend functions seen from Java. Every
 * method takes a Continuation last and returns Object, which is either the value or the coroutine
 * suspension marker. Login, register, Google auth, OTP, follow and profile updates resume with a
 * Flow of a result type, so callers collect that flow to get outcomes. The is... checks resume
 * with a Boolean, getDeviceId and getPendingVerifyEmail with a String, and clearUserData and
 * markProfileSetupComplete with Unit.
 */
package com.syterex.deshichain.SocialSignIn.domain.repository;

import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose;
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialFollowResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialGoogleAuthBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialInterestsBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLocationBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRefreshTokenResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SocialAuthRepository {
    /**
     * Takes the activation code as a string and reports through the same VerifyOtpResult flow type
     * that verifyEmailOtp uses.
     */
    Object activateAccount(String code, Continuation<? super Flow<VerifyOtpResult>> continuation);

    Object clearUserData(Continuation<? super Unit> continuation);

    Object fetchRecommendations(Continuation<? super Flow<SocialRecommendationsResult>> continuation);

    /**
     * Pairs with unfollowUser: both take the target's id as a string and resume with a flow of
     * SocialFollowResult.
     */
    Object followUser(String targetUserId, Continuation<? super Flow<SocialFollowResult>> continuation);

    Object getCurrentUser(Continuation<? super Flow<SocialUserResult>> continuation);

    Object getDeviceId(Continuation<? super String> continuation);

    Object getPendingVerifyEmail(Continuation<? super String> continuation);

    Object googleAuth(SocialGoogleAuthBody body, Continuation<? super Flow<SocialAuthResult>> continuation);

    Object isAccountActivationPending(Continuation<? super Boolean> continuation);

    Object isEmailVerifyPending(Continuation<? super Boolean> continuation);

    Object isProfileSetupPending(Continuation<? super Boolean> continuation);

    Object isSessionComplete(Continuation<? super Boolean> continuation);

    Object isUserLoggedIn(Continuation<? super Boolean> continuation);

    Object login(SocialLoginBody body, Continuation<? super Flow<SocialAuthResult>> continuation);

    Object markProfileSetupComplete(Continuation<? super Unit> continuation);

    /**
     * Takes no token argument, so whatever is refreshed comes from state held by the
     * implementation.
     */
    Object refreshToken(Continuation<? super Flow<SocialRefreshTokenResult>> continuation);

    Object register(SocialRegisterBody body, Continuation<? super Flow<SocialAuthResult>> continuation);

    /**
     * The OtpPurpose argument is the only input, so the purpose alone selects which verification
     * the sent code is for.
     */
    Object sendVerificationOtp(OtpPurpose purpose, Continuation<? super Flow<SendOtpResult>> continuation);

    Object unfollowUser(String targetUserId, Continuation<? super Flow<SocialFollowResult>> continuation);

    /**
     * Like updateLocation and getCurrentUser, this resumes with a SocialUserResult flow, so
     * callers can handle all three results the same way.
     */
    Object updateInterests(SocialInterestsBody body, Continuation<? super Flow<SocialUserResult>> continuation);

    Object updateLocation(SocialLocationBody body, Continuation<? super Flow<SocialUserResult>> continuation);

    Object verifyEmailOtp(String otp, Continuation<? super Flow<VerifyOtpResult>> continuation);
}
