/*
 * Room database definition that ties ten entity tables for posts, profiles, reactions, stories,
 * reels, notifications and profile content to one abstract DAO getter per data access interface.
 * Room's generated implementation supplies the bodies, and Converters handles column types Room
 * cannot store directly.
 */
package com.syterex.deshichain.SocialHome.data.local;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.syterex.deshichain.SocialReels.data.local.ReelDao;
import com.syterex.deshichain.SocialReels.data.local.ReelEntity;
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKey;
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentEntity;
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao;
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity;

/**
 * With exportSchema off, no schema file is written. Raising version needs a migration or a
 * destructive fallback set where the database is built; without one, opening the database fails.
 */
@Database(entities = {PostEntity.class, PostRemoteKey.class, SocialProfileEntity.class, ReactionTypeCatalogEntity.class,
        StoryEntity.class, ReelEntity.class, ReelRemoteKey.class, NotificationEntity.class, NotificationRemoteKey.class,
        ProfileContentEntity.class}, version = 26, exportSchema = false)
@TypeConverters({Converters.class})
@StabilityInferred(parameters = 0)
public abstract class SocialAppDatabase extends RoomDatabase {
    public static final int $stable = 8;

    public abstract NotificationDao notificationDao();

    public abstract NotificationRemoteKeyDao notificationRemoteKeyDao();

    public abstract PostDao postDao();

    public abstract ProfileContentDao profileContentDao();

    public abstract ReactionTypeCatalogDao reactionTypeCatalogDao();

    public abstract ReelDao reelDao();

    public abstract ReelRemoteKeyDao reelRemoteKeyDao();

    // The post remote-key DAO is exposed under the name remoteKeyDao rather than postRemoteKeyDao.
    public abstract PostRemoteKeyDao remoteKeyDao();

    public abstract SocialProfileDao socialProfileDao();

    public abstract StoryDao storyDao();
}
