package com.syterex.deshichain.SocialSignIn.domain.repository;

import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialGoogleAuthBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialInterestsBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLocationBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialLoginBody;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRegisterBody;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Kotlin suspend functions seen from Java: each takes a Continuation last and returns Object,
 * which is either the result or the coroutine-suspended marker, so callers must not cast it
 * directly.
 */
public interface SocialAuthRepository {
    /**
     * Flow is raw in these signatures, so the emitted element type is not declared here;
     * collectors must know what each call emits.
     */
    Object activateAccount(String code, Continuation<? super Flow> continuation);

    Object clearUserData(Continuation<? super Unit> continuation);

    Object fetchRecommendations(Continuation<? super Flow> continuation);

    Object followUser(String targetUserId, Continuation<? super Flow> continuation);

    Object getDeviceId(Continuation<? super String> continuation);

    Object getPendingVerifyEmail(Continuation<? super String> continuation);

    Object googleAuth(SocialGoogleAuthBody body, Continuation<? super Flow> continuation);

    /**
     * These checks and isSessionComplete deliver a boxed Boolean through the continuation rather
     * than a primitive return.
     */
    Object isAccountActivationPending(Continuation<? super Boolean> continuation);

    Object isEmailVerifyPending(Continuation<? super Boolean> continuation);

    Object isProfileSetupPending(Continuation<? super Boolean> continuation);

    Object isSessionComplete(Continuation<? super Boolean> continuation);

    Object isUserLoggedIn(Continuation<? super Boolean> continuation);

    Object login(SocialLoginBody body, Continuation<? super Flow> continuation);

    Object markProfileSetupComplete(Continuation<? super Unit> continuation);

    Object refreshToken(Continuation<? super Flow> continuation);

    Object register(SocialRegisterBody body, Continuation<? super Flow> continuation);

    Object sendVerificationOtp(OtpPurpose purpose, Continuation<? super Flow> continuation);

    Object unfollowUser(String targetUserId, Continuation<? super Flow> continuation);

    Object updateInterests(SocialInterestsBody body, Continuation<? super Flow> continuation);

    Object updateLocation(SocialLocationBody body, Continuation<? super Flow> continuation);

    Object verifyEmailOtp(String otp, Continuation<? super Flow> continuation);
}
