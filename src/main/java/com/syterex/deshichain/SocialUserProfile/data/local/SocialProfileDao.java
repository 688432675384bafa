/*
 * Room DAO over social_profile that reads only the first row, either as a Flow or once via
 * suspend, and upserts a whole profile.
 */
package com.syterex.deshichain.SocialUserProfile.data.local;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface SocialProfileDao {

    /**
     * With no row in the table the result is null, both here and in getOnce.
     */
    @Query("SELECT * FROM social_profile LIMIT 1")
    Flow<SocialProfileEntity> observe();

    @Query("SELECT * FROM social_profile LIMIT 1")
    Object getOnce(Continuation<? super SocialProfileEntity> c);

    @Upsert
    Object upsert(SocialProfileEntity profile, Continuation<? super Unit> c);
}
