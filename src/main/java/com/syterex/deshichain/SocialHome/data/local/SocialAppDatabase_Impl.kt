/*
 * Holds the concrete Room database for the social home, reels, profile and notification caches,
 * creating each DAO lazily on first access and handing it this database so every DAO shares one
 * connection pool and one invalidation tracker. The open delegate carries schema version 26 and a
 * pair of identity hashes; Room uses it to create the ten tables plus room_master_table on a fresh
 * file, to drop them when it rebuilds the schema, and to compare every live table with the
 * expected shape after opening or migrating. The invalidation tracker observes all ten tables by
 * name, and clearAllTables empties the same ten. The table names in the create, drop, validate,
 * tracker and clear steps have to stay in step, because each step refers to tables only by literal
 * name.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.syterex.deshichain.SocialReels.data.local.ReelDao
import com.syterex.deshichain.SocialReels.data.local.ReelDao_Impl
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao
import com.syterex.deshichain.SocialReels.data.local.ReelRemoteKeyDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao
import com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentDao_Impl
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileDao_Impl
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

/**
 * Subclass of SocialAppDatabase that Room instantiates; its DAO accessors only read the lazy
 * fields below, and its overrides describe the schema to Room's open and migration machinery.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SocialAppDatabase_Impl : SocialAppDatabase() {
  /**
   * Each DAO field is a Kotlin lazy with the default synchronized mode, so the implementation is
   * built on the first accessor call and the same instance is returned afterwards. Passing this
   * ties the DAO's queries and transactions to this database object.
   */
  private val _postDao: Lazy<PostDao> = lazy {
    PostDao_Impl(this)
  }

  /**
   * Backs the remoteKeyDao accessor, whose name differs from this field's. It stores per-post
   * pagination cursors in post_remote_keys.
   */
  private val _postRemoteKeyDao: Lazy<PostRemoteKeyDao> = lazy {
    PostRemoteKeyDao_Impl(this)
  }

  /**
   * Profile DAO from the user-profile package, working on the social_profile table.
   */
  private val _socialProfileDao: Lazy<SocialProfileDao> = lazy {
    SocialProfileDao_Impl(this)
  }

  /**
   * Reaction catalog DAO, reading and writing reaction_type_catalog rows.
   */
  private val _reactionTypeCatalogDao: Lazy<ReactionTypeCatalogDao> = lazy {
    ReactionTypeCatalogDao_Impl(this)
  }

  /**
   * Story DAO for story_cache, whose rows carry group and story ordering columns.
   */
  private val _storyDao: Lazy<StoryDao> = lazy {
    StoryDao_Impl(this)
  }

  /**
   * The two reel DAOs come from the reels package but live in this same database, so reel writes
   * invalidate observers through the shared tracker.
   */
  private val _reelDao: Lazy<ReelDao> = lazy {
    ReelDao_Impl(this)
  }

  /**
   * Cursor DAO for reels, keyed by reel id alone rather than by id and feed as for posts.
   */
  private val _reelRemoteKeyDao: Lazy<ReelRemoteKeyDao> = lazy {
    ReelRemoteKeyDao_Impl(this)
  }

  /**
   * Notification DAO over notification_cache.
   */
  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  /**
   * Cursor DAO for notifications, one nextCursor per notification id.
   */
  private val _notificationRemoteKeyDao: Lazy<NotificationRemoteKeyDao> = lazy {
    NotificationRemoteKeyDao_Impl(this)
  }

  /**
   * Profile content DAO over profile_content_cache, which is keyed by tab and id.
   */
  private val _profileContentDao: Lazy<ProfileContentDao> = lazy {
    ProfileContentDao_Impl(this)
  }

  /**
   * Builds the delegate Room drives while opening the file. It keeps no state of its own: every
   * callback works only on the connection it is given, so Room can run it during creation,
   * migration and validation without any set-up here.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Arguments are the schema version, the identity hash and a legacy hash. The first hash is the
    // same string the create step writes into room_master_table, so on later opens Room can
    // compare the stored value with the one compiled into this class. Changing any table without
    // changing the version leaves the two mismatched.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(26, "1d4a42dcbb032e3e5da7077125a0eb11", "c0ea91bb71ef43623199bfd23e2b1c95") {
      // Runs on an empty database file. IF NOT EXISTS makes a repeated call harmless, and no table
      // declares foreign keys, so the order of the statements does not matter.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The key is the pair (id, feedType), so one post id can be cached once per feed type. For
        // example, post p1 present in two feeds gives two rows that differ only in feedType and
        // their own pageOrder. Boolean fields such as authorIsVerified are stored as INTEGER, and
        // createdAt and updatedAt are INTEGER here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` TEXT NOT NULL, `feedType` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `mediaUrl` TEXT, `views` INTEGER NOT NULL, `impressions` INTEGER NOT NULL, `tags` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorUsername` TEXT NOT NULL, `authorProfileImage` TEXT, `authorLevel` INTEGER, `authorIsVerified` INTEGER NOT NULL, `authorIsFollowing` INTEGER NOT NULL, `reactionsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `repostsCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewerReaction` TEXT, `pageOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `feedType`))")
        // Mirrors the posts key, so every (postId, feedType) pair can hold its own cursor. A null
        // nextCursor is allowed, which leaves room for a row that has no further page.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `post_remote_keys` (`postId` TEXT NOT NULL, `feedType` TEXT NOT NULL, `nextCursor` TEXT, PRIMARY KEY(`postId`, `feedType`))")
        // Single-column key: saving a profile with an id that already exists targets that same
        // row. badges is NOT NULL TEXT, so a list-valued field has to be turned into text before
        // it is stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `social_profile` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `username` TEXT NOT NULL, `profileImage` TEXT, `isVerified` INTEGER NOT NULL, `level` INTEGER NOT NULL, `role` TEXT, `badges` TEXT NOT NULL, `country` TEXT, `city` TEXT, `followersCount` INTEGER NOT NULL, `followingCount` INTEGER NOT NULL, `postsCount` INTEGER NOT NULL, `joinedAt` TEXT, `isOwnProfile` INTEGER NOT NULL, `bio` TEXT, `coverImage` TEXT, `website` TEXT, `dob` TEXT, `relationshipStatus` TEXT, PRIMARY KEY(`id`))")
        // sortOrder and isActive are both NOT NULL, so every catalog row must carry an order and
        // an active flag. assetUrl is the only optional column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reaction_type_catalog` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `name` TEXT NOT NULL, `assetUrl` TEXT, `sortOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // groupOrder and storyOrder are separate integers, one ordering author groups and one
        // ordering stories within a group. Unlike posts, createdAt is TEXT here and may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `story_cache` (`id` TEXT NOT NULL, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorUsername` TEXT, `authorProfileImage` TEXT, `mediaUrl` TEXT, `caption` TEXT, `createdAt` TEXT, `hasUnseen` INTEGER NOT NULL, `groupOrder` INTEGER NOT NULL, `storyOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by id alone, so a reel has one cached row whatever feed it came from. cachedAt is
        // a required integer, and authorName is the only author field that cannot be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reels` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `authorId` TEXT, `authorName` TEXT NOT NULL, `authorUsername` TEXT, `authorProfileImage` TEXT, `isFollowing` INTEGER NOT NULL, `mediaUrl` TEXT, `thumbnailUrl` TEXT, `caption` TEXT, `category` TEXT, `tags` TEXT NOT NULL, `reactionsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `repostsCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `views` INTEGER NOT NULL, `viewerReaction` TEXT, `isLiked` INTEGER NOT NULL, `createdAt` TEXT, `pageOrder` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // One cursor row per reel id, with no feed column, matching the single-column key of
        // reels.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reel_remote_keys` (`reelId` TEXT NOT NULL, `nextCursor` TEXT, PRIMARY KEY(`reelId`))")
        // Only id, type, isRead and pageOrder are required. Every actor and post field can be
        // null, so a notification with no actor or post can still be stored.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_cache` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `postType` TEXT, `actorId` TEXT, `actorName` TEXT, `actorUsername` TEXT, `actorProfileImage` TEXT, `postId` TEXT, `postTitle` TEXT, `isRead` INTEGER NOT NULL, `createdAt` TEXT, `pageOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Same shape as reel_remote_keys: notificationId is the whole key, and nextCursor may be
        // null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notification_remote_keys` (`notificationId` TEXT NOT NULL, `nextCursor` TEXT, PRIMARY KEY(`notificationId`))")
        // The key lists tab before id, so the same item can be cached once per profile tab.
        // Compared with posts, createdAt is nullable TEXT rather than INTEGER, there is an extra
        // thumbnailUrl, and there is no updatedAt or feedType.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profile_content_cache` (`tab` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `mediaUrl` TEXT, `thumbnailUrl` TEXT, `views` INTEGER NOT NULL, `impressions` INTEGER NOT NULL, `tags` TEXT NOT NULL, `createdAt` TEXT, `authorId` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorUsername` TEXT NOT NULL, `authorProfileImage` TEXT, `authorLevel` INTEGER, `authorIsVerified` INTEGER NOT NULL, `authorIsFollowing` INTEGER NOT NULL, `reactionsCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `repostsCount` INTEGER NOT NULL, `sharesCount` INTEGER NOT NULL, `viewerReaction` TEXT, `pageOrder` INTEGER NOT NULL, PRIMARY KEY(`tab`, `id`))")
        // Room's bookkeeping table, created after the entity tables and kept out of the drop,
        // tracker and clear lists.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed row id keeps exactly one hash row, so re-running creation
        // overwrites it instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1d4a42dcbb032e3e5da7077125a0eb11')")
      }

      // Drops the ten entity tables but leaves room_master_table in place. Room calls this when it
      // rebuilds the schema from scratch, and then runs createAllTables, which rewrites the hash
      // row.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `posts`")
        connection.execSQL("DROP TABLE IF EXISTS `post_remote_keys`")
        connection.execSQL("DROP TABLE IF EXISTS `social_profile`")
        connection.execSQL("DROP TABLE IF EXISTS `reaction_type_catalog`")
        connection.execSQL("DROP TABLE IF EXISTS `story_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `reels`")
        connection.execSQL("DROP TABLE IF EXISTS `reel_remote_keys`")
        connection.execSQL("DROP TABLE IF EXISTS `notification_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `notification_remote_keys`")
        connection.execSQL("DROP TABLE IF EXISTS `profile_content_cache`")
      }

      // Left empty, so a new database starts with every table empty and no seed rows.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts the invalidation tracker on this connection. Until it runs, writes through the DAOs
      // do not reach observers of the tables listed in createInvalidationTracker.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes any FTS content-sync triggers before migrations run. No table here is an FTS
      // table, as the empty shadow-table map in createInvalidationTracker also shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Left empty: after migrations, validation follows with no extra repair step.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table, builds the expected TableInfo, reads the live one with TableInfo.read and
      // compares the two. It returns at the first table that differs, so the failure message names
      // only that table. It checks the tables in the same order as the create step.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPosts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's position in the primary key: 1 for id and 2 for
        // feedType, matching PRIMARY KEY(`id`, `feedType`). Non-key columns use 0.
        _columnsPosts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsPosts.put("feedType", TableInfo.Column("feedType", "TEXT", true, 2, null, 1))
        _columnsPosts.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsPosts.put("content", TableInfo.Column("content", "TEXT", true, 0, null, 1))
        _columnsPosts.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsPosts.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
        // A false third argument marks a nullable column and must agree with the missing NOT NULL
        // in the create statement, or validation fails for this table.
        _columnsPosts.put("mediaUrl", TableInfo.Column("mediaUrl", "TEXT", false, 0, null, 1))
        _columnsPosts.put("views", TableInfo.Column("views", "INTEGER", true, 0, null, 1))
        _columnsPosts.put("impressions", TableInfo.Column("impressions", "INTEGER", true, 0,
            null, 1))
        _columnsPosts.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        // Declared INTEGER to match posts.createdAt. The story, reel, notification and profile
        // content tables store createdAt as TEXT.
        _columnsPosts.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            1))
        _columnsPosts.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            1))
        _columnsPosts.put("authorId", TableInfo.Column("authorId", "TEXT", true, 0, null, 1))
        _columnsPosts.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, 1))
        _columnsPosts.put("authorUsername", TableInfo.Column("authorUsername", "TEXT", true, 0,
            null, 1))
        _columnsPosts.put("authorProfileImage", TableInfo.Column("authorProfileImage", "TEXT", false,
            0, null, 1))
        _columnsPosts.put("authorLevel", TableInfo.Column("authorLevel", "INTEGER", false, 0,
            null, 1))
        _columnsPosts.put("authorIsVerified", TableInfo.Column("authorIsVerified", "INTEGER", true,
            0, null, 1))
        _columnsPosts.put("authorIsFollowing", TableInfo.Column("authorIsFollowing", "INTEGER",
            true, 0, null, 1))
        _columnsPosts.put("reactionsCount", TableInfo.Column("reactionsCount", "INTEGER", true,
            0, null, 1))
        _columnsPosts.put("commentsCount", TableInfo.Column("commentsCount", "INTEGER", true, 0,
            null, 1))
        _columnsPosts.put("repostsCount", TableInfo.Column("repostsCount", "INTEGER", true, 0,
            null, 1))
        _columnsPosts.put("sharesCount", TableInfo.Column("sharesCount", "INTEGER", true, 0,
            null, 1))
        _columnsPosts.put("viewerReaction", TableInfo.Column("viewerReaction", "TEXT", false, 0,
            null, 1))
        _columnsPosts.put("pageOrder", TableInfo.Column("pageOrder", "INTEGER", true, 0, null,
            1))
        // Both sets stay empty, so the live posts table must also have no foreign keys and no
        // indices. Adding an index to the entity means adding it here and to the create step
        // together.
        val _foreignKeysPosts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPosts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPosts: TableInfo = TableInfo("posts", _columnsPosts,
            _foreignKeysPosts, _indicesPosts)
        val _existingPosts: TableInfo =
            TableInfo.read(connection, "posts")
        // TableInfo equality covers the column set with types, nullability and key positions, plus
        // foreign keys and indices. A renamed column or a changed key order is enough to fail.
        if (!_infoPosts.equals(_existingPosts)) {
          // The message names the table with its entity class and prints both the expected and the
          // found shape, which is what a failed open reports.
          return RoomOpenDelegate.ValidationResult(false,
              "posts(com.syterex.deshichain.SocialHome.data.local.PostEntity).\n Expected:\n${_infoPosts}\n Found:\n${_existingPosts}")
        }
        // Same two-part key as posts: postId gets position 1 and feedType position 2.
        val _columnsPostRemoteKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPostRemoteKeys.put("postId", TableInfo.Column("postId", "TEXT", true, 1, null, 1))
        _columnsPostRemoteKeys.put("feedType", TableInfo.Column("feedType", "TEXT", true, 2,
            null, 1))
        _columnsPostRemoteKeys.put("nextCursor", TableInfo.Column("nextCursor", "TEXT", false, 0,
            null, 1))
        val _foreignKeysPostRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPostRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPostRemoteKeys: TableInfo = TableInfo("post_remote_keys",
            _columnsPostRemoteKeys, _foreignKeysPostRemoteKeys, _indicesPostRemoteKeys)
        val _existingPostRemoteKeys: TableInfo =
            TableInfo.read(connection, "post_remote_keys")
        if (!_infoPostRemoteKeys.equals(_existingPostRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false,
              "post_remote_keys(com.syterex.deshichain.SocialHome.data.local.PostRemoteKey).\n Expected:\n${_infoPostRemoteKeys}\n Found:\n${_existingPostRemoteKeys}")
        }
        // One-column key on id. Most descriptive fields are nullable, while the counts, level and
        // isOwnProfile are required.
        val _columnsSocialProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSocialProfile.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsSocialProfile.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsSocialProfile.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            1))
        _columnsSocialProfile.put("profileImage", TableInfo.Column("profileImage", "TEXT", false,
            0, null, 1))
        _columnsSocialProfile.put("isVerified", TableInfo.Column("isVerified", "INTEGER", true, 0,
            null, 1))
        _columnsSocialProfile.put("level", TableInfo.Column("level", "INTEGER", true, 0, null,
            1))
        _columnsSocialProfile.put("role", TableInfo.Column("role", "TEXT", false, 0, null, 1))
        _columnsSocialProfile.put("badges", TableInfo.Column("badges", "TEXT", true, 0, null, 1))
        _columnsSocialProfile.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            1))
        _columnsSocialProfile.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
        _columnsSocialProfile.put("followersCount", TableInfo.Column("followersCount", "INTEGER",
            true, 0, null, 1))
        _columnsSocialProfile.put("followingCount", TableInfo.Column("followingCount", "INTEGER",
            true, 0, null, 1))
        _columnsSocialProfile.put("postsCount", TableInfo.Column("postsCount", "INTEGER", true,
            0, null, 1))
        _columnsSocialProfile.put("joinedAt", TableInfo.Column("joinedAt", "TEXT", false, 0,
            null, 1))
        _columnsSocialProfile.put("isOwnProfile", TableInfo.Column("isOwnProfile", "INTEGER", true,
            0, null, 1))
        _columnsSocialProfile.put("bio", TableInfo.Column("bio", "TEXT", false, 0, null, 1))
        _columnsSocialProfile.put("coverImage", TableInfo.Column("coverImage", "TEXT", false, 0,
            null, 1))
        _columnsSocialProfile.put("website", TableInfo.Column("website", "TEXT", false, 0, null,
            1))
        _columnsSocialProfile.put("dob", TableInfo.Column("dob", "TEXT", false, 0, null, 1))
        _columnsSocialProfile.put("relationshipStatus", TableInfo.Column("relationshipStatus", "TEXT",
            false, 0, null, 1))
        val _foreignKeysSocialProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSocialProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSocialProfile: TableInfo = TableInfo("social_profile",
            _columnsSocialProfile, _foreignKeysSocialProfile, _indicesSocialProfile)
        val _existingSocialProfile: TableInfo =
            TableInfo.read(connection, "social_profile")
        if (!_infoSocialProfile.equals(_existingSocialProfile)) {
          return RoomOpenDelegate.ValidationResult(false,
              "social_profile(com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity).\n Expected:\n${_infoSocialProfile}\n Found:\n${_existingSocialProfile}")
        }
        // Six columns, matching the create statement for reaction_type_catalog field for field.
        val _columnsReactionTypeCatalog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReactionTypeCatalog.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsReactionTypeCatalog.put("slug", TableInfo.Column("slug", "TEXT", true, 0, null,
            1))
        _columnsReactionTypeCatalog.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            1))
        _columnsReactionTypeCatalog.put("assetUrl", TableInfo.Column("assetUrl", "TEXT", false, 0,
            null, 1))
        _columnsReactionTypeCatalog.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true,
            0, null, 1))
        _columnsReactionTypeCatalog.put("isActive", TableInfo.Column("isActive", "INTEGER", true,
            0, null, 1))
        val _foreignKeysReactionTypeCatalog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReactionTypeCatalog: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReactionTypeCatalog: TableInfo = TableInfo("reaction_type_catalog",
            _columnsReactionTypeCatalog, _foreignKeysReactionTypeCatalog, _indicesReactionTypeCatalog)
        val _existingReactionTypeCatalog: TableInfo =
            TableInfo.read(connection, "reaction_type_catalog")
        if (!_infoReactionTypeCatalog.equals(_existingReactionTypeCatalog)) {
          return RoomOpenDelegate.ValidationResult(false,
              "reaction_type_catalog(com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogEntity).\n Expected:\n${_infoReactionTypeCatalog}\n Found:\n${_existingReactionTypeCatalog}")
        }
        // authorUsername is nullable here, although it is NOT NULL in posts and
        // profile_content_cache.
        val _columnsStoryCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStoryCache.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsStoryCache.put("authorId", TableInfo.Column("authorId", "TEXT", true, 0, null,
            1))
        _columnsStoryCache.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0,
            null, 1))
        _columnsStoryCache.put("authorUsername", TableInfo.Column("authorUsername", "TEXT", false,
            0, null, 1))
        _columnsStoryCache.put("authorProfileImage", TableInfo.Column("authorProfileImage", "TEXT",
            false, 0, null, 1))
        _columnsStoryCache.put("mediaUrl", TableInfo.Column("mediaUrl", "TEXT", false, 0, null,
            1))
        _columnsStoryCache.put("caption", TableInfo.Column("caption", "TEXT", false, 0, null, 1))
        // TEXT and nullable, which has to match the create statement exactly for this table to
        // validate.
        _columnsStoryCache.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null,
            1))
        _columnsStoryCache.put("hasUnseen", TableInfo.Column("hasUnseen", "INTEGER", true, 0,
            null, 1))
        _columnsStoryCache.put("groupOrder", TableInfo.Column("groupOrder", "INTEGER", true, 0,
            null, 1))
        _columnsStoryCache.put("storyOrder", TableInfo.Column("storyOrder", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysStoryCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStoryCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStoryCache: TableInfo = TableInfo("story_cache", _columnsStoryCache,
            _foreignKeysStoryCache, _indicesStoryCache)
        val _existingStoryCache: TableInfo =
            TableInfo.read(connection, "story_cache")
        if (!_infoStoryCache.equals(_existingStoryCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "story_cache(com.syterex.deshichain.SocialHome.data.local.StoryEntity).\n Expected:\n${_infoStoryCache}\n Found:\n${_existingStoryCache}")
        }
        // Reels use a single key column, so id alone has position 1 and every other column uses 0.
        val _columnsReels: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReels.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsReels.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
        _columnsReels.put("content", TableInfo.Column("content", "TEXT", false, 0, null, 1))
        _columnsReels.put("authorId", TableInfo.Column("authorId", "TEXT", false, 0, null, 1))
        _columnsReels.put("authorName", TableInfo.Column("authorName", "TEXT", true, 0, null, 1))
        _columnsReels.put("authorUsername", TableInfo.Column("authorUsername", "TEXT", false, 0,
            null, 1))
        _columnsReels.put("authorProfileImage", TableInfo.Column("authorProfileImage", "TEXT", false,
            0, null, 1))
        _columnsReels.put("isFollowing", TableInfo.Column("isFollowing", "INTEGER", true, 0, null,
            1))
        _columnsReels.put("mediaUrl", TableInfo.Column("mediaUrl", "TEXT", false, 0, null, 1))
        _columnsReels.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null,
            1))
        _columnsReels.put("caption", TableInfo.Column("caption", "TEXT", false, 0, null, 1))
        _columnsReels.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsReels.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        _columnsReels.put("reactionsCount", TableInfo.Column("reactionsCount", "INTEGER", true,
            0, null, 1))
        _columnsReels.put("commentsCount", TableInfo.Column("commentsCount", "INTEGER", true, 0,
            null, 1))
        _columnsReels.put("repostsCount", TableInfo.Column("repostsCount", "INTEGER", true, 0,
            null, 1))
        _columnsReels.put("sharesCount", TableInfo.Column("sharesCount", "INTEGER", true, 0,
            null, 1))
        _columnsReels.put("views", TableInfo.Column("views", "INTEGER", true, 0, null, 1))
        _columnsReels.put("viewerReaction", TableInfo.Column("viewerReaction", "TEXT", false, 0,
            null, 1))
        // isLiked is a separate required flag, kept alongside the nullable viewerReaction text.
        _columnsReels.put("isLiked", TableInfo.Column("isLiked", "INTEGER", true, 0, null, 1))
        _columnsReels.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0, null, 1))
        _columnsReels.put("pageOrder", TableInfo.Column("pageOrder", "INTEGER", true, 0, null,
            1))
        // Only reels has a cachedAt column, and it must be present and NOT NULL in the live table.
        _columnsReels.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysReels: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReels: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReels: TableInfo = TableInfo("reels", _columnsReels, _foreignKeysReels,
            _indicesReels)
        val _existingReels: TableInfo = TableInfo.read(connection, "reels")
        if (!_infoReels.equals(_existingReels)) {
          return RoomOpenDelegate.ValidationResult(false,
              "reels(com.syterex.deshichain.SocialReels.data.local.ReelEntity).\n Expected:\n${_infoReels}\n Found:\n${_existingReels}")
        }
        // Only reelId is part of the key, unlike the two-part post cursor key.
        val _columnsReelRemoteKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReelRemoteKeys.put("reelId", TableInfo.Column("reelId", "TEXT", true, 1, null, 1))
        _columnsReelRemoteKeys.put("nextCursor", TableInfo.Column("nextCursor", "TEXT", false, 0,
            null, 1))
        val _foreignKeysReelRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReelRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReelRemoteKeys: TableInfo = TableInfo("reel_remote_keys",
            _columnsReelRemoteKeys, _foreignKeysReelRemoteKeys, _indicesReelRemoteKeys)
        val _existingReelRemoteKeys: TableInfo =
            TableInfo.read(connection, "reel_remote_keys")
        if (!_infoReelRemoteKeys.equals(_existingReelRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false,
              "reel_remote_keys(com.syterex.deshichain.SocialReels.data.local.ReelRemoteKey).\n Expected:\n${_infoReelRemoteKeys}\n Found:\n${_existingReelRemoteKeys}")
        }
        // Apart from type and id, the only required columns are isRead and pageOrder, the same
        // ones the create statement marks NOT NULL.
        val _columnsNotificationCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationCache.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsNotificationCache.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
        _columnsNotificationCache.put("postType", TableInfo.Column("postType", "TEXT", false, 0,
            null, 1))
        _columnsNotificationCache.put("actorId", TableInfo.Column("actorId", "TEXT", false, 0,
            null, 1))
        _columnsNotificationCache.put("actorName", TableInfo.Column("actorName", "TEXT", false, 0,
            null, 1))
        _columnsNotificationCache.put("actorUsername", TableInfo.Column("actorUsername", "TEXT",
            false, 0, null, 1))
        _columnsNotificationCache.put("actorProfileImage", TableInfo.Column("actorProfileImage",
            "TEXT", false, 0, null, 1))
        _columnsNotificationCache.put("postId", TableInfo.Column("postId", "TEXT", false, 0, null,
            1))
        _columnsNotificationCache.put("postTitle", TableInfo.Column("postTitle", "TEXT", false, 0,
            null, 1))
        _columnsNotificationCache.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0,
            null, 1))
        _columnsNotificationCache.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0,
            null, 1))
        _columnsNotificationCache.put("pageOrder", TableInfo.Column("pageOrder", "INTEGER", true,
            0, null, 1))
        val _foreignKeysNotificationCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationCache: TableInfo = TableInfo("notification_cache",
            _columnsNotificationCache, _foreignKeysNotificationCache, _indicesNotificationCache)
        val _existingNotificationCache: TableInfo =
            TableInfo.read(connection, "notification_cache")
        if (!_infoNotificationCache.equals(_existingNotificationCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "notification_cache(com.syterex.deshichain.SocialHome.data.local.NotificationEntity).\n Expected:\n${_infoNotificationCache}\n Found:\n${_existingNotificationCache}")
        }
        // notificationId is the sole key column, with position 1.
        val _columnsNotificationRemoteKeys: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotificationRemoteKeys.put("notificationId", TableInfo.Column("notificationId", "TEXT",
            true, 1, null, 1))
        _columnsNotificationRemoteKeys.put("nextCursor", TableInfo.Column("nextCursor", "TEXT", false,
            0, null, 1))
        val _foreignKeysNotificationRemoteKeys: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationRemoteKeys: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationRemoteKeys: TableInfo = TableInfo("notification_remote_keys",
            _columnsNotificationRemoteKeys, _foreignKeysNotificationRemoteKeys,
            _indicesNotificationRemoteKeys)
        val _existingNotificationRemoteKeys: TableInfo =
            TableInfo.read(connection, "notification_remote_keys")
        if (!_infoNotificationRemoteKeys.equals(_existingNotificationRemoteKeys)) {
          return RoomOpenDelegate.ValidationResult(false,
              "notification_remote_keys(com.syterex.deshichain.SocialHome.data.local.NotificationRemoteKey).\n Expected:\n${_infoNotificationRemoteKeys}\n Found:\n${_existingNotificationRemoteKeys}")
        }
        // Key positions are reversed compared with posts: tab is position 1 and id is position 2,
        // following PRIMARY KEY(`tab`, `id`).
        val _columnsProfileContentCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProfileContentCache.put("tab", TableInfo.Column("tab", "TEXT", true, 1, null, 1))
        _columnsProfileContentCache.put("id", TableInfo.Column("id", "TEXT", true, 2, null, 1))
        _columnsProfileContentCache.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            1))
        _columnsProfileContentCache.put("content", TableInfo.Column("content", "TEXT", true, 0,
            null, 1))
        _columnsProfileContentCache.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            1))
        _columnsProfileContentCache.put("category", TableInfo.Column("category", "TEXT", true, 0,
            null, 1))
        _columnsProfileContentCache.put("mediaUrl", TableInfo.Column("mediaUrl", "TEXT", false, 0,
            null, 1))
        _columnsProfileContentCache.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", false,
            0, null, 1))
        _columnsProfileContentCache.put("views", TableInfo.Column("views", "INTEGER", true, 0,
            null, 1))
        _columnsProfileContentCache.put("impressions", TableInfo.Column("impressions", "INTEGER",
            true, 0, null, 1))
        _columnsProfileContentCache.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, 1))
        // Nullable TEXT here, while the equivalent posts column is a required INTEGER.
        _columnsProfileContentCache.put("createdAt", TableInfo.Column("createdAt", "TEXT", false, 0,
            null, 1))
        _columnsProfileContentCache.put("authorId", TableInfo.Column("authorId", "TEXT", true, 0,
            null, 1))
        _columnsProfileContentCache.put("authorName", TableInfo.Column("authorName", "TEXT", true,
            0, null, 1))
        _columnsProfileContentCache.put("authorUsername", TableInfo.Column("authorUsername", "TEXT",
            true, 0, null, 1))
        _columnsProfileContentCache.put("authorProfileImage", TableInfo.Column("authorProfileImage",
            "TEXT", false, 0, null, 1))
        _columnsProfileContentCache.put("authorLevel", TableInfo.Column("authorLevel", "INTEGER",
            false, 0, null, 1))
        _columnsProfileContentCache.put("authorIsVerified", TableInfo.Column("authorIsVerified", "INTEGER",
            true, 0, null, 1))
        _columnsProfileContentCache.put("authorIsFollowing", TableInfo.Column("authorIsFollowing",
            "INTEGER", true, 0, null, 1))
        _columnsProfileContentCache.put("reactionsCount", TableInfo.Column("reactionsCount", "INTEGER",
            true, 0, null, 1))
        _columnsProfileContentCache.put("commentsCount", TableInfo.Column("commentsCount", "INTEGER",
            true, 0, null, 1))
        _columnsProfileContentCache.put("repostsCount", TableInfo.Column("repostsCount", "INTEGER",
            true, 0, null, 1))
        _columnsProfileContentCache.put("sharesCount", TableInfo.Column("sharesCount", "INTEGER",
            true, 0, null, 1))
        _columnsProfileContentCache.put("viewerReaction", TableInfo.Column("viewerReaction", "TEXT",
            false, 0, null, 1))
        _columnsProfileContentCache.put("pageOrder", TableInfo.Column("pageOrder", "INTEGER", true,
            0, null, 1))
        val _foreignKeysProfileContentCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProfileContentCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProfileContentCache: TableInfo = TableInfo("profile_content_cache",
            _columnsProfileContentCache, _foreignKeysProfileContentCache,
            _indicesProfileContentCache)
        val _existingProfileContentCache: TableInfo =
            TableInfo.read(connection, "profile_content_cache")
        // Last of the ten comparisons; a mismatch here still returns before the success result.
        if (!_infoProfileContentCache.equals(_existingProfileContentCache)) {
          return RoomOpenDelegate.ValidationResult(false,
              "profile_content_cache(com.syterex.deshichain.SocialUserProfile.data.local.ProfileContentEntity).\n Expected:\n${_infoProfileContentCache}\n Found:\n${_existingProfileContentCache}")
        }
        // Reached only when all ten tables match, so the open can go ahead.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The shadow-table map is empty because no table is FTS, and the view map is empty because the
   * schema has no views. The ten names must match the created tables, or writes to an unlisted
   * table would not notify observers.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts", "post_remote_keys",
        "social_profile", "reaction_type_catalog", "story_cache", "reels", "reel_remote_keys",
        "notification_cache", "notification_remote_keys", "profile_content_cache")
  }

  /**
   * Deletes the rows of the ten tables and keeps the tables themselves. room_master_table is not
   * listed, so the stored hash survives. The false flag lines up with no table declaring foreign
   * keys.
   */
  public override fun clearAllTables() {
    super.performClear(false, "posts", "post_remote_keys", "social_profile",
        "reaction_type_catalog", "story_cache", "reels", "reel_remote_keys", "notification_cache",
        "notification_remote_keys", "profile_content_cache")
  }

  /**
   * Collects, for each DAO interface, the converter classes its implementation reports, so Room
   * can check that the database was given the converters every DAO needs.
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
   * Returns an empty set: this schema declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class adds no automatic migrations. Upgrades to version 26
   * depend only on what the database builder is given.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every accessor returns the lazy value, so repeated calls give the same DAO instance.
   */
  public override fun postDao(): PostDao = _postDao.value

  /**
   * Named remoteKeyDao, although it returns the post cursor DAO held in _postRemoteKeyDao.
   */
  public override fun remoteKeyDao(): PostRemoteKeyDao = _postRemoteKeyDao.value

  public override fun socialProfileDao(): SocialProfileDao = _socialProfileDao.value

  public override fun reactionTypeCatalogDao(): ReactionTypeCatalogDao = _reactionTypeCatalogDao.value

  public override fun storyDao(): StoryDao = _storyDao.value

  /**
   * Reel accessors return types from the reels package, which share this database's tracker and
   * connections.
   */
  public override fun reelDao(): ReelDao = _reelDao.value

  public override fun reelRemoteKeyDao(): ReelRemoteKeyDao = _reelRemoteKeyDao.value

  /**
   * Notification accessors follow the same lazy pattern, with one DAO for cached rows and one for
   * cursors.
   */
  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun notificationRemoteKeyDao(): NotificationRemoteKeyDao =
      _notificationRemoteKeyDao.value

  /**
   * Last accessor, over profile_content_cache rows keyed by tab and id.
   */
  public override fun profileContentDao(): ProfileContentDao = _profileContentDao.value
}
