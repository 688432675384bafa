package com.syterex.deshichain.SocialHome.data.local;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.RoomDatabase;

import com.syterex.deshichain.SocialReels.data.local.ReelDao;
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao;
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao;
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao;

/**
 * The Compose compiler's stability inference sets $stable to 8 for this class.
 */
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

    /**
     * The post remote key DAO is exposed as remoteKeyDao.
     */
    public abstract PostRemoteKeyDao remoteKeyDao();

    public abstract SocialProfileDao socialProfileDao();

    public abstract StoryDao storyDao();
}
