package com.syterex.deshichain.SocialUserProfile.data.local;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * The Object-returning methods are suspend functions whose result arrives through the
 * Continuation.
 */
public interface SocialProfileDao {

    Flow<SocialProfileEntity> observe();

    Object getOnce(Continuation<? super SocialProfileEntity> c);

    Object upsert(SocialProfileEntity profile, Continuation<? super Unit> c);
}
