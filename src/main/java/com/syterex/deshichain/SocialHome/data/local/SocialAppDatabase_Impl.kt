package com.syterex.deshichain.SocialHome.data.local

import android.support.v4.media.session.b_2
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import com.syterex.deshichain.SocialReels.data.local.ReelDao
import com.syterex.deshichain.SocialReels.data.local.ReelDao_Impl
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao_Impl
import kotlin.reflect.KClass
import migration.AutoMigrationSpec
import migration.Migration
import room.ExploreConstants
import room.PointerEventHandler
import room.SchemaReader

/**
 * Room database implementation for the ten social cache tables. The table names appear in four
 * places that must stay in step: createAllTables, dropAllTables, createInvalidationTracker and
 * clearAllTables. Each table's columns also appear twice, once in the CREATE statement and once in
 * onValidateSchema.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SocialAppDatabase_Impl : SocialAppDatabase() {
  /**
   * Each DAO is built on first use and reused afterwards. Kotlin's default lazy is synchronized,
   * so concurrent callers get the same instance. Every DAO takes this database as its constructor
   * argument.
   */
  private val _postDao: Lazy<PostDao> = lazy {
    PostDao_Impl(this)
  }

  private val _postRemoteKeyDao: Lazy<PostRemoteKeyDao> = lazy {
    PostRemoteKeyDao_Impl(this)
  }

  private val _socialProfileDao: Lazy<SocialProfileDao> = lazy {
    SocialProfileDao_Impl(this)
  }

  private val _reactionTypeCatalogDao: Lazy<ReactionTypeCatalogDao> = lazy {
    ReactionTypeCatalogDao_Impl(this)
  }

  private val _storyDao: Lazy<StoryDao> = lazy {
    StoryDao_Impl(this)
  }

  private val _reelDao: Lazy<ReelDao> = lazy {
    ReelDao_Impl(this)
  }

  private val _reelRemoteKeyDao: Lazy<ReelRemoteKeyDao> = lazy {
    ReelRemoteKeyDao_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _notificationRemoteKeyDao: Lazy<NotificationRemoteKeyDao> = lazy {
    NotificationRemoteKeyDao_Impl(this)
  }

  private val _profileContentDao: Lazy<ProfileContentDao> = lazy {
    ProfileContentDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 26 is the schema version. The first hash is the identity string that createAllTables writes
    // into room_master_table below, and the two copies must stay identical. When the schema
    // changes, the version, this hash, the CREATE statements and the expected columns in
    // onValidateSchema all have to change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(26, "1d4a42dcbb032e3e5da7077125a0eb11", "c067e44dd02d0697dd4766f56856dc3e") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The primary key is (id, feedType), so one post id can be stored once per feed type, with
        // separate counters and pageOrder in each feed. createdAt and updatedAt are INTEGER here,
        // while the other tables store createdAt as TEXT.
        b_2.s("CREATE TABLE IF NOT EXISTS `posts` (`id` TEXT NOT NULL, `feedType` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `mediaUrl` TEXT, `views` INTEGER NOT NULL, `impressions` INTEGER NOT NULL, `tags` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorUsername` TEXT NOT NULL, `authorProfileImage` TEXT, `authorLevel` INTEGER, `authorIsVerified` INTEGER NOT NULL, `authorIsFollowing` INTEGER NOT NULL, `reactionsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `repostsCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewerReaction` TEXT, `pageOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `feedType`))", connection)
        // Keyed the same way as posts, (postId, feedType), so each feed keeps its own nextCursor
        // for the same post id. A null nextCursor is allowed.
        b_2.s("CREATE TABLE IF NOT EXISTS `post_remote_keys` (`postId` TEXT NOT NULL, `feedType` TEXT NOT NULL, `nextCursor` TEXT, PRIMARY KEY(`postId`, `feedType`))", connection)
        // Single-column key on id: writing a profile with an existing id hits the same row rather
        // than adding a second one.
        b_2.s("CREATE TABLE IF NOT EXISTS `social_profile` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `profileImage` TEXT, `isVerified` INTEGER NOT NULL, `level` INTEGER NOT NULL, `role` TEXT, `badges` TEXT NOT NULL, `country` TEXT, `city` TEXT, `followersCount` INTEGER NOT NULL, `followingCount` INTEGER NOT NULL, `postsCount` INTEGER NOT NULL, `joinedAt` TEXT, `isOwnProfile` INTEGER NOT NULL, `bio` TEXT, `coverImage` TEXT, `website` TEXT, `dob` TEXT, `relationshipStatus` TEXT, PRIMARY KEY(`id`))", connection)
        b_2.s("CREATE TABLE IF NOT EXISTS `reaction_type_catalog` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `assetUrl` TEXT, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // Ordering is held in groupOrder and storyOrder columns rather than coming from the row
        // id.
        b_2.s("CREATE TABLE IF NOT EXISTS `story_cache` (`id` TEXT NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorUsername` TEXT, `authorProfileImage` TEXT, `mediaUrl` TEXT, `caption` TEXT, `createdAt` TEXT, `hasUnseen` INTEGER NOT NULL, `groupOrder` INTEGER NOT NULL, `storyOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // Unlike posts, reels are keyed by id alone, so a reel appears once regardless of where it
        // was loaded. cachedAt is NOT NULL and must be supplied on every insert.
        b_2.s("CREATE TABLE IF NOT EXISTS `reels` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `authorId` TEXT, `authorName` TEXT NOT NULL, `authorUsername` TEXT, `authorProfileImage` TEXT, `isFollowing` INTEGER NOT NULL, `mediaUrl` TEXT, `thumbnailUrl` TEXT, `caption` TEXT, `category` TEXT, `tags` TEXT NOT NULL, `reactionsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `repostsCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `views` INTEGER NOT NULL, `viewerReaction` TEXT, `isLiked` INTEGER NOT NULL, `createdAt` TEXT, `pageOrder` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        // One nextCursor per reelId, with no feed dimension, matching the single-key reels table.
        b_2.s("CREATE TABLE IF NOT EXISTS `reel_remote_keys` (`reelId` TEXT NOT NULL, `nextCursor` TEXT, PRIMARY KEY(`reelId`))", connection)
        // Only id, type, isRead and pageOrder are NOT NULL. Every actor and post field may be
        // null.
        b_2.s("CREATE TABLE IF NOT EXISTS `notification_cache` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `postType` TEXT, `actorId` TEXT, `actorName` TEXT, `actorUsername` TEXT, `actorProfileImage` TEXT, `postId` TEXT, `postTitle` TEXT, `isRead` INTEGER NOT NULL, `createdAt` TEXT, `pageOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection)
        b_2.s("CREATE TABLE IF NOT EXISTS `notification_remote_keys` (`notificationId` TEXT NOT NULL, `nextCursor` TEXT, PRIMARY KEY(`notificationId`))", connection)
        // Keyed by (tab, id), with tab first, so the same item can be cached independently under
        // several tabs.
        b_2.s("CREATE TABLE IF NOT EXISTS `profile_content_cache` (`tab` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `mediaUrl` TEXT, `thumbnailUrl` TEXT, `views` INTEGER NOT NULL, `impressions` INTEGER NOT NULL, `tags` TEXT NOT NULL, `createdAt` TEXT, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorUsername` TEXT NOT NULL, `authorProfileImage` TEXT, `authorLevel` INTEGER, `authorIsVerified` INTEGER NOT NULL, `authorIsFollowing` INTEGER NOT NULL, `reactionsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `repostsCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewerReaction` TEXT, `pageOrder` INTEGER NOT NULL, PRIMARY KEY(`tab`, `id`))", connection)
        // The master table is created alongside the entity tables, and the identity row is written
        // with INSERT OR REPLACE. Running this again therefore overwrites the single row instead
        // of failing on the existing key.
        b_2.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        b_2.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d4a42dcbb032e3e5da7077125a0eb11')", connection)
      }

      // Drops only the ten entity tables. room_master_table is left in place, and its row is
      // replaced when createAllTables runs again. IF EXISTS means a missing table does not raise
      // an error.
      public override fun dropAllTables(connection: SQLiteConnection) {
        b_2.s("DROP TABLE IF EXISTS `posts`", connection)
        b_2.s("DROP TABLE IF EXISTS `post_remote_keys`", connection)
        b_2.s("DROP TABLE IF EXISTS `social_profile`", connection)
        b_2.s("DROP TABLE IF EXISTS `reaction_type_catalog`", connection)
        b_2.s("DROP TABLE IF EXISTS `story_cache`", connection)
        b_2.s("DROP TABLE IF EXISTS `reels`", connection)
        b_2.s("DROP TABLE IF EXISTS `reel_remote_keys`", connection)
        b_2.s("DROP TABLE IF EXISTS `notification_cache`", connection)
        b_2.s("DROP TABLE IF EXISTS `notification_remote_keys`", connection)
        b_2.s("DROP TABLE IF EXISTS `profile_content_cache`", connection)
      }

      // No extra work is done after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker is set up on every open, so observers of these tables are tied
        // to the current connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step on this connection.
        b_2.q(connection)
      }

      // No extra work is done after migration.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Compares each table's live schema with the expected schema, in the same order as
      // createAllTables. It stops at the first mismatch, so later tables are not checked once one
      // fails. The result is (true, null) only when all ten match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPosts: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // The first argument is the column's position in the primary key: 1 for id and 2 for
        // feedType, matching PRIMARY KEY(`id`, `feedType`). Non-key columns use 0.
        _columnsPosts.put("id", PointerEventHandler(1, "id", "TEXT", null, true, 1))
        _columnsPosts.put("feedType", PointerEventHandler(2, "feedType", "TEXT", null, true, 1))
        _columnsPosts.put("title", PointerEventHandler(0, "title", "TEXT", null, true, 1))
        _columnsPosts.put("content", PointerEventHandler(0, "content", "TEXT", null, true, 1))
        _columnsPosts.put("type", PointerEventHandler(0, "type", "TEXT", null, true, 1))
        _columnsPosts.put("category", PointerEventHandler(0, "category", "TEXT", null, true, 1))
        // The boolean is false exactly where the CREATE statement has no NOT NULL, as for mediaUrl
        // here. It must be changed together with the DDL, or validation fails.
        _columnsPosts.put("mediaUrl", PointerEventHandler(0, "mediaUrl", "TEXT", null, false, 1))
        _columnsPosts.put("views", PointerEventHandler(0, "views", "INTEGER", null, true, 1))
        _columnsPosts.put("impressions", PointerEventHandler(0, "impressions", "INTEGER", null,
            true, 1))
        _columnsPosts.put("tags", PointerEventHandler(0, "tags", "TEXT", null, true, 1))
        // Declared INTEGER to match the posts DDL. In story_cache, reels, notification_cache and
        // profile_content_cache, createdAt is TEXT.
        _columnsPosts.put("createdAt", PointerEventHandler(0, "createdAt", "INTEGER", null, true,
            1))
        _columnsPosts.put("updatedAt", PointerEventHandler(0, "updatedAt", "INTEGER", null, true,
            1))
        _columnsPosts.put("authorId", PointerEventHandler(0, "authorId", "TEXT", null, true, 1))
        _columnsPosts.put("authorName", PointerEventHandler(0, "authorName", "TEXT", null, true, 1))
        _columnsPosts.put("authorUsername", PointerEventHandler(0, "authorUsername", "TEXT", null,
            true, 1))
        _columnsPosts.put("authorProfileImage", PointerEventHandler(0, "authorProfileImage", "TEXT",
            null, false, 1))
        _columnsPosts.put("authorLevel", PointerEventHandler(0, "authorLevel", "INTEGER", null,
            false, 1))
        _columnsPosts.put("authorIsVerified", PointerEventHandler(0, "authorIsVerified", "INTEGER",
            null, true, 1))
        _columnsPosts.put("authorIsFollowing", PointerEventHandler(0, "authorIsFollowing",
            "INTEGER", null, true, 1))
        _columnsPosts.put("reactionsCount", PointerEventHandler(0, "reactionsCount", "INTEGER",
            null, true, 1))
        _columnsPosts.put("commentsCount", PointerEventHandler(0, "commentsCount", "INTEGER", null,
            true, 1))
        _columnsPosts.put("repostsCount", PointerEventHandler(0, "repostsCount", "INTEGER", null,
            true, 1))
        _columnsPosts.put("sharesCount", PointerEventHandler(0, "sharesCount", "INTEGER", null,
            true, 1))
        _columnsPosts.put("viewerReaction", PointerEventHandler(0, "viewerReaction", "TEXT", null,
            false, 1))
        _columnsPosts.put("pageOrder", PointerEventHandler(0, "pageOrder", "INTEGER", null, true,
            1))
        // No foreign keys or indices are declared for posts. Both sets stay empty, and that
        // emptiness is compared too.
        val _foreignKeysPosts: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesPosts: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoPosts: ExploreConstants = ExploreConstants("posts", _columnsPosts,
            _foreignKeysPosts, _indicesPosts)
        // Reads what the database actually holds for the table, so it can be compared with the
        // expected description built above.
        val _existingPosts: ExploreConstants =
            SchemaReader.read("posts", connection)
        // On mismatch, the message names the table and its entity class and prints both the
        // expected and the found schema.
        if (!_infoPosts.equals(_existingPosts)) {
          return RoomOpenDelegate.ValidationResult(false,
              "posts(com.syterex.deshichain.SocialHome.data.local.PostEntity).\n Expected:\n${_infoPosts}\n Found:\n${_existingPosts}")
        }
        val _columnsPostRemoteKeys: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // Key positions 1 and 2 mirror PRIMARY KEY(`postId`, `feedType`).
        _columnsPostRemoteKeys.put("postId", PointerEventHandler(1, "postId", "TEXT", null, true, 1))
        _columnsPostRemoteKeys.put("feedType", PointerEventHandler(2, "feedType", "TEXT", null,
            true, 1))
        _columnsPostRemoteKeys.put("nextCursor", PointerEventHandler(0, "nextCursor", "TEXT", null,
            false, 1))
        val _foreignKeysPostRemoteKeys: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesPostRemoteKeys: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoPostRemoteKeys: ExploreConstants = ExploreConstants("post_remote_keys",
            _columnsPostRemoteKeys, _foreignKeysPostRemoteKeys, _indicesPostRemoteKeys)
        val _existingPostRemoteKeys: ExploreConstants =
            SchemaReader.read("post_remote_keys", connection)
        if (!_infoPostRemoteKeys.equals(_existingPostRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false,
              "post_remote_keys(com.syterex.deshichain.SocialHome.data.local.PostRemoteKey).\n Expected:\n${_infoPostRemoteKeys}\n Found:\n${_existingPostRemoteKeys}")
        }
        val _columnsSocialProfile: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // Single-column key, so only id has position 1.
        _columnsSocialProfile.put("id", PointerEventHandler(1, "id", "TEXT", null, true, 1))
        _columnsSocialProfile.put("name", PointerEventHandler(0, "name", "TEXT", null, true, 1))
        _columnsSocialProfile.put("username", PointerEventHandler(0, "username", "TEXT", null, true,
            1))
        _columnsSocialProfile.put("profileImage", PointerEventHandler(0, "profileImage", "TEXT",
            null, false, 1))
        _columnsSocialProfile.put("isVerified", PointerEventHandler(0, "isVerified", "INTEGER", null,
            true, 1))
        _columnsSocialProfile.put("level", PointerEventHandler(0, "level", "INTEGER", null, true,
            1))
        _columnsSocialProfile.put("role", PointerEventHandler(0, "role", "TEXT", null, false, 1))
        _columnsSocialProfile.put("badges", PointerEventHandler(0, "badges", "TEXT", null, true, 1))
        _columnsSocialProfile.put("country", PointerEventHandler(0, "country", "TEXT", null, false,
            1))
        _columnsSocialProfile.put("city", PointerEventHandler(0, "city", "TEXT", null, false, 1))
        _columnsSocialProfile.put("followersCount", PointerEventHandler(0, "followersCount",
            "INTEGER", null, true, 1))
        _columnsSocialProfile.put("followingCount", PointerEventHandler(0, "followingCount",
            "INTEGER", null, true, 1))
        _columnsSocialProfile.put("postsCount", PointerEventHandler(0, "postsCount", "INTEGER",
            null, true, 1))
        _columnsSocialProfile.put("joinedAt", PointerEventHandler(0, "joinedAt", "TEXT", null,
            false, 1))
        _columnsSocialProfile.put("isOwnProfile", PointerEventHandler(0, "isOwnProfile", "INTEGER",
            null, true, 1))
        _columnsSocialProfile.put("bio", PointerEventHandler(0, "bio", "TEXT", null, false, 1))
        _columnsSocialProfile.put("coverImage", PointerEventHandler(0, "coverImage", "TEXT", null,
            false, 1))
        _columnsSocialProfile.put("website", PointerEventHandler(0, "website", "TEXT", null, false,
            1))
        _columnsSocialProfile.put("dob", PointerEventHandler(0, "dob", "TEXT", null, false, 1))
        _columnsSocialProfile.put("relationshipStatus", PointerEventHandler(0, "relationshipStatus",
            "TEXT", null, false, 1))
        val _foreignKeysSocialProfile: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesSocialProfile: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoSocialProfile: ExploreConstants = ExploreConstants("social_profile",
            _columnsSocialProfile, _foreignKeysSocialProfile, _indicesSocialProfile)
        val _existingSocialProfile: ExploreConstants =
            SchemaReader.read("social_profile", connection)
        if (!_infoSocialProfile.equals(_existingSocialProfile)) {
          return RoomOpenDelegate.ValidationResult(false,
              "social_profile(com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity).\n Expected:\n${_infoSocialProfile}\n Found:\n${_existingSocialProfile}")
        }
        val _columnsReactionTypeCatalog: MutableMap<String, PointerEventHandler> = mutableMapOf()
        _columnsReactionTypeCatalog.put("id", PointerEventHandler(1, "id", "TEXT", null, true, 1))
        _columnsReactionTypeCatalog.put("slug", PointerEventHandler(0, "slug", "TEXT", null, true,
            1))
        _columnsReactionTypeCatalog.put("name", PointerEventHandler(0, "name", "TEXT", null, true,
            1))
        _columnsReactionTypeCatalog.put("assetUrl", PointerEventHandler(0, "assetUrl", "TEXT", null,
            false, 1))
        _columnsReactionTypeCatalog.put("sortOrder", PointerEventHandler(0, "sortOrder", "INTEGER",
            null, true, 1))
        _columnsReactionTypeCatalog.put("isActive", PointerEventHandler(0, "isActive", "INTEGER",
            null, true, 1))
        val _foreignKeysReactionTypeCatalog: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesReactionTypeCatalog: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoReactionTypeCatalog: ExploreConstants = ExploreConstants("reaction_type_catalog",
            _columnsReactionTypeCatalog, _foreignKeysReactionTypeCatalog, _indicesReactionTypeCatalog)
        val _existingReactionTypeCatalog: ExploreConstants =
            SchemaReader.read("reaction_type_catalog", connection)
        if (!_infoReactionTypeCatalog.equals(_existingReactionTypeCatalog)) {
          return RoomOpenDelegate.ValidationResult(false,
              "reaction_type_catalog(com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogEntity).\n Expected:\n${_infoReactionTypeCatalog}\n Found:\n${_existingReactionTypeCatalog}")
        }
        val _columnsStoryCache: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // story_cache is keyed by id alone. authorUsername is nullable here, although it is NOT
        // NULL in posts.
        _columnsStoryCache.put("id", PointerEventHandler(1, "id", "TEXT", null, true, 1))
        _columnsStoryCache.put("authorId", PointerEventHandler(0, "authorId", "TEXT", null, true,
            1))
        _columnsStoryCache.put("authorName", PointerEventHandler(0, "authorName", "TEXT", null,
            true, 1))
        _columnsStoryCache.put("authorUsername", PointerEventHandler(0, "authorUsername", "TEXT",
            null, false, 1))
        _columnsStoryCache.put("authorProfileImage", PointerEventHandler(0, "authorProfileImage",
            "TEXT", null, false, 1))
        _columnsStoryCache.put("mediaUrl", PointerEventHandler(0, "mediaUrl", "TEXT", null, false,
            1))
        _columnsStoryCache.put("caption", PointerEventHandler(0, "caption", "TEXT", null, false, 1))
        _columnsStoryCache.put("createdAt", PointerEventHandler(0, "createdAt", "TEXT", null, false,
            1))
        _columnsStoryCache.put("hasUnseen", PointerEventHandler(0, "hasUnseen", "INTEGER", null,
            true, 1))
        _columnsStoryCache.put("groupOrder", PointerEventHandler(0, "groupOrder", "INTEGER", null,
            true, 1))
        _columnsStoryCache.put("storyOrder", PointerEventHandler(0, "storyOrder", "INTEGER", null,
            true, 1))
        val _foreignKeysStoryCache: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesStoryCache: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoStoryCache: ExploreConstants = ExploreConstants("story_cache", _columnsStoryCache,
            _foreignKeysStoryCache, _indicesStoryCache)
        val _existingStoryCache: ExploreConstants =
            SchemaReader.read("story_cache", connection)
        if (!_infoStoryCache.equals(_existingStoryCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "story_cache(com.syterex.deshichain.SocialHome.data.local.StoryEntity).\n Expected:\n${_infoStoryCache}\n Found:\n${_existingStoryCache}")
        }
        val _columnsReels: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // In reels, only id, authorName, tags, the counters, isFollowing, isLiked, pageOrder and
        // cachedAt are non-null.
        _columnsReels.put("id", PointerEventHandler(1, "id", "TEXT", null, true, 1))
        _columnsReels.put("title", PointerEventHandler(0, "title", "TEXT", null, false, 1))
        _columnsReels.put("content", PointerEventHandler(0, "content", "TEXT", null, false, 1))
        _columnsReels.put("authorId", PointerEventHandler(0, "authorId", "TEXT", null, false, 1))
        _columnsReels.put("authorName", PointerEventHandler(0, "authorName", "TEXT", null, true, 1))
        _columnsReels.put("authorUsername", PointerEventHandler(0, "authorUsername", "TEXT", null,
            false, 1))
        _columnsReels.put("authorProfileImage", PointerEventHandler(0, "authorProfileImage", "TEXT",
            null, false, 1))
        _columnsReels.put("isFollowing", PointerEventHandler(0, "isFollowing", "INTEGER", null, true,
            1))
        _columnsReels.put("mediaUrl", PointerEventHandler(0, "mediaUrl", "TEXT", null, false, 1))
        _columnsReels.put("thumbnailUrl", PointerEventHandler(0, "thumbnailUrl", "TEXT", null, false,
            1))
        _columnsReels.put("caption", PointerEventHandler(0, "caption", "TEXT", null, false, 1))
        _columnsReels.put("category", PointerEventHandler(0, "category", "TEXT", null, false, 1))
        _columnsReels.put("tags", PointerEventHandler(0, "tags", "TEXT", null, true, 1))
        _columnsReels.put("reactionsCount", PointerEventHandler(0, "reactionsCount", "INTEGER",
            null, true, 1))
        _columnsReels.put("commentsCount", PointerEventHandler(0, "commentsCount", "INTEGER", null,
            true, 1))
        _columnsReels.put("repostsCount", PointerEventHandler(0, "repostsCount", "INTEGER", null,
            true, 1))
        _columnsReels.put("sharesCount", PointerEventHandler(0, "sharesCount", "INTEGER", null,
            true, 1))
        _columnsReels.put("views", PointerEventHandler(0, "views", "INTEGER", null, true, 1))
        _columnsReels.put("viewerReaction", PointerEventHandler(0, "viewerReaction", "TEXT", null,
            false, 1))
        _columnsReels.put("isLiked", PointerEventHandler(0, "isLiked", "INTEGER", null, true, 1))
        _columnsReels.put("createdAt", PointerEventHandler(0, "createdAt", "TEXT", null, false, 1))
        _columnsReels.put("pageOrder", PointerEventHandler(0, "pageOrder", "INTEGER", null, true,
            1))
        // cachedAt is the only column in reels with no counterpart in posts. It is INTEGER NOT
        // NULL and must be matched in the DDL.
        _columnsReels.put("cachedAt", PointerEventHandler(0, "cachedAt", "INTEGER", null, true, 1))
        val _foreignKeysReels: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesReels: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoReels: ExploreConstants = ExploreConstants("reels", _columnsReels, _foreignKeysReels,
            _indicesReels)
        val _existingReels: ExploreConstants = SchemaReader.read("reels", connection)
        if (!_infoReels.equals(_existingReels)) {
          return RoomOpenDelegate.ValidationResult(false,
              "reels(com.syterex.deshichain.SocialReels.data.local.ReelEntity).\n Expected:\n${_infoReels}\n Found:\n${_existingReels}")
        }
        val _columnsReelRemoteKeys: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // reelId is the sole key column, matching PRIMARY KEY(`reelId`).
        _columnsReelRemoteKeys.put("reelId", PointerEventHandler(1, "reelId", "TEXT", null, true, 1))
        _columnsReelRemoteKeys.put("nextCursor", PointerEventHandler(0, "nextCursor", "TEXT", null,
            false, 1))
        val _foreignKeysReelRemoteKeys: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesReelRemoteKeys: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoReelRemoteKeys: ExploreConstants = ExploreConstants("reel_remote_keys",
            _columnsReelRemoteKeys, _foreignKeysReelRemoteKeys, _indicesReelRemoteKeys)
        val _existingReelRemoteKeys: ExploreConstants =
            SchemaReader.read("reel_remote_keys", connection)
        if (!_infoReelRemoteKeys.equals(_existingReelRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false,
              "reel_remote_keys(com.syterex.deshichain.SocialReels.data.local.ReelRemoteKey).\n Expected:\n${_infoReelRemoteKeys}\n Found:\n${_existingReelRemoteKeys}")
        }
        val _columnsNotificationCache: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // Only id carries a key position. The actor and post columns below are all declared
        // nullable.
        _columnsNotificationCache.put("id", PointerEventHandler(1, "id", "TEXT", null, true, 1))
        _columnsNotificationCache.put("type", PointerEventHandler(0, "type", "TEXT", null, true, 1))
        _columnsNotificationCache.put("postType", PointerEventHandler(0, "postType", "TEXT", null,
            false, 1))
        _columnsNotificationCache.put("actorId", PointerEventHandler(0, "actorId", "TEXT", null,
            false, 1))
        _columnsNotificationCache.put("actorName", PointerEventHandler(0, "actorName", "TEXT", null,
            false, 1))
        _columnsNotificationCache.put("actorUsername", PointerEventHandler(0, "actorUsername",
            "TEXT", null, false, 1))
        _columnsNotificationCache.put("actorProfileImage", PointerEventHandler(0,
            "actorProfileImage", "TEXT", null, false, 1))
        _columnsNotificationCache.put("postId", PointerEventHandler(0, "postId", "TEXT", null, false,
            1))
        _columnsNotificationCache.put("postTitle", PointerEventHandler(0, "postTitle", "TEXT", null,
            false, 1))
        _columnsNotificationCache.put("isRead", PointerEventHandler(0, "isRead", "INTEGER", null,
            true, 1))
        _columnsNotificationCache.put("createdAt", PointerEventHandler(0, "createdAt", "TEXT", null,
            false, 1))
        _columnsNotificationCache.put("pageOrder", PointerEventHandler(0, "pageOrder", "INTEGER",
            null, true, 1))
        val _foreignKeysNotificationCache: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesNotificationCache: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoNotificationCache: ExploreConstants = ExploreConstants("notification_cache",
            _columnsNotificationCache, _foreignKeysNotificationCache, _indicesNotificationCache)
        val _existingNotificationCache: ExploreConstants =
            SchemaReader.read("notification_cache", connection)
        if (!_infoNotificationCache.equals(_existingNotificationCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "notification_cache(com.syterex.deshichain.SocialHome.data.local.NotificationEntity).\n Expected:\n${_infoNotificationCache}\n Found:\n${_existingNotificationCache}")
        }
        val _columnsNotificationRemoteKeys: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // notificationId is the sole key column, matching PRIMARY KEY(`notificationId`).
        _columnsNotificationRemoteKeys.put("notificationId", PointerEventHandler(1, "notificationId",
            "TEXT", null, true, 1))
        _columnsNotificationRemoteKeys.put("nextCursor", PointerEventHandler(0, "nextCursor", "TEXT",
            null, false, 1))
        val _foreignKeysNotificationRemoteKeys: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesNotificationRemoteKeys: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoNotificationRemoteKeys: ExploreConstants = ExploreConstants("notification_remote_keys",
            _columnsNotificationRemoteKeys, _foreignKeysNotificationRemoteKeys,
            _indicesNotificationRemoteKeys)
        val _existingNotificationRemoteKeys: ExploreConstants =
            SchemaReader.read("notification_remote_keys", connection)
        if (!_infoNotificationRemoteKeys.equals(_existingNotificationRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false,
              "notification_remote_keys(com.syterex.deshichain.SocialHome.data.local.NotificationRemoteKey).\n Expected:\n${_infoNotificationRemoteKeys}\n Found:\n${_existingNotificationRemoteKeys}")
        }
        val _columnsProfileContentCache: MutableMap<String, PointerEventHandler> = mutableMapOf()
        // tab is key position 1 and id is position 2. This order must match PRIMARY KEY(`tab`,
        // `id`) in the DDL, not the usual id-first order.
        _columnsProfileContentCache.put("tab", PointerEventHandler(1, "tab", "TEXT", null, true, 1))
        _columnsProfileContentCache.put("id", PointerEventHandler(2, "id", "TEXT", null, true, 1))
        _columnsProfileContentCache.put("title", PointerEventHandler(0, "title", "TEXT", null, true,
            1))
        _columnsProfileContentCache.put("content", PointerEventHandler(0, "content", "TEXT", null,
            true, 1))
        _columnsProfileContentCache.put("type", PointerEventHandler(0, "type", "TEXT", null, true,
            1))
        _columnsProfileContentCache.put("category", PointerEventHandler(0, "category", "TEXT", null,
            true, 1))
        _columnsProfileContentCache.put("mediaUrl", PointerEventHandler(0, "mediaUrl", "TEXT", null,
            false, 1))
        _columnsProfileContentCache.put("thumbnailUrl", PointerEventHandler(0, "thumbnailUrl", "TEXT",
            null, false, 1))
        _columnsProfileContentCache.put("views", PointerEventHandler(0, "views", "INTEGER", null,
            true, 1))
        _columnsProfileContentCache.put("impressions", PointerEventHandler(0, "impressions",
            "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("tags", PointerEventHandler(0, "tags", "TEXT", null, true, 1))
        // createdAt here is TEXT and nullable, unlike the INTEGER NOT NULL createdAt in posts,
        // although the two tables otherwise share most columns.
        _columnsProfileContentCache.put("createdAt", PointerEventHandler(0, "createdAt", "TEXT", null,
            false, 1))
        _columnsProfileContentCache.put("authorId", PointerEventHandler(0, "authorId", "TEXT", null,
            true, 1))
        _columnsProfileContentCache.put("authorName", PointerEventHandler(0, "authorName", "TEXT",
            null, true, 1))
        _columnsProfileContentCache.put("authorUsername", PointerEventHandler(0, "authorUsername",
            "TEXT", null, true, 1))
        _columnsProfileContentCache.put("authorProfileImage", PointerEventHandler(0,
            "authorProfileImage", "TEXT", null, false, 1))
        _columnsProfileContentCache.put("authorLevel", PointerEventHandler(0, "authorLevel",
            "INTEGER", null, false, 1))
        _columnsProfileContentCache.put("authorIsVerified", PointerEventHandler(0, "authorIsVerified",
            "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("authorIsFollowing", PointerEventHandler(0,
            "authorIsFollowing", "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("reactionsCount", PointerEventHandler(0, "reactionsCount",
            "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("commentsCount", PointerEventHandler(0, "commentsCount",
            "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("repostsCount", PointerEventHandler(0, "repostsCount",
            "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("sharesCount", PointerEventHandler(0, "sharesCount",
            "INTEGER", null, true, 1))
        _columnsProfileContentCache.put("viewerReaction", PointerEventHandler(0, "viewerReaction",
            "TEXT", null, false, 1))
        _columnsProfileContentCache.put("pageOrder", PointerEventHandler(0, "pageOrder", "INTEGER",
            null, true, 1))
        val _foreignKeysProfileContentCache: MutableSet<ExploreConstants> = mutableSetOf()
        val _indicesProfileContentCache: MutableSet<ExploreConstants> = mutableSetOf()
        val _infoProfileContentCache: ExploreConstants = ExploreConstants("profile_content_cache",
            _columnsProfileContentCache, _foreignKeysProfileContentCache,
            _indicesProfileContentCache)
        val _existingProfileContentCache: ExploreConstants =
            SchemaReader.read("profile_content_cache", connection)
        if (!_infoProfileContentCache.equals(_existingProfileContentCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "profile_content_cache(com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentEntity).\n Expected:\n${_infoProfileContentCache}\n Found:\n${_existingProfileContentCache}")
        }
        // Reached only when every table matched its expected description.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: no table has a shadow table, and no views are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The tracked names must cover every table in createAllTables. A table left out here would not
    // notify observers when its rows change.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts", "post_remote_keys",
        "social_profile", "reaction_type_catalog", "story_cache", "reels", "reel_remote_keys",
        "notification_cache", "notification_remote_keys", "profile_content_cache")
  }

  /**
   * Empties every entity table while keeping the schema. false is passed while every table above
   * has an empty foreign-key set. The list of names must match the tracker's list.
   */
  public override fun clearAllTables() {
    super.performClear(false, "posts", "post_remote_keys", "social_profile",
        "reaction_type_catalog", "story_cache", "reels", "reel_remote_keys", "notification_cache",
        "notification_remote_keys", "profile_content_cache")
  }

  /**
   * One entry per DAO interface, pairing it with the converters its implementation reports. A DAO
   * added to this database also needs an entry here.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PostDao::class, PostDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PostRemoteKeyDao::class, PostRemoteKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SocialProfileDao::class, SocialProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReactionTypeCatalogDao::class,
        ReactionTypeCatalogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StoryDao::class, StoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReelDao::class, ReelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReelRemoteKeyDao::class, ReelRemoteKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationRemoteKeyDao::class,
        NotificationRemoteKeyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ProfileContentDao::class, ProfileContentDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed, so an empty set is returned.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are declared, so the list is empty whatever specs are passed in.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the DAO built on first call by its lazy field. Later calls return that
   * same instance.
   */
  public override fun postDao(): PostDao = _postDao.value

  /**
   * Returns the PostRemoteKeyDao instance.
   */
  public override fun remoteKeyDao(): PostRemoteKeyDao = _postRemoteKeyDao.value

  public override fun socialProfileDao(): SocialProfileDao = _socialProfileDao.value

  public override fun reactionTypeCatalogDao(): ReactionTypeCatalogDao = _reactionTypeCatalogDao.value

  public override fun storyDao(): StoryDao = _storyDao.value

  public override fun reelDao(): ReelDao = _reelDao.value

  public override fun reelRemoteKeyDao(): ReelRemoteKeyDao = _reelRemoteKeyDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun notificationRemoteKeyDao(): NotificationRemoteKeyDao =
      _notificationRemoteKeyDao.value

  public override fun profileContentDao(): ProfileContentDao = _profileContentDao.value
}
