/*
 * Caches profile content items in the profile_content_cache SQLite table through Room, with rows
 * grouped by a tab string. upsertAll writes a batch, replacing rows that collide on a key, and
 * clearTab drops one tab's rows; getMaxPageOrder returns the highest pageOrder in a tab, which a
 * caller can use to number rows it appends. observeTab emits a tab's rows sorted by pageOrder and
 * re-runs its query whenever the table changes, so the per-item updates to reactions, reposts,
 * shares and follow state reach its collectors without an explicit reload. Tags pass through one
 * Converters instance, as text on the way in and as a list on the way out.
 */
package com.syterex.deshichain.SocialUserProfile.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.syterex.deshichain.SocialHome.data.local.Converters
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class ProfileContentDao_Impl(
  __db: RoomDatabase,
) : ProfileContentDao {
  private val __db: RoomDatabase

  /**
   * Turns the tags list into one text column on insert and back into a list on read; fromTags and
   * toTags must round-trip, or observed rows will differ from what was stored.
   */
  private val __converters: Converters = Converters()

  /**
   * Built once in init and reused by every upsertAll call, so the SQL text and the binding order
   * stay fixed for the lifetime of this DAO.
   */
  private val __insertAdapterOfProfileContentEntity: EntityInsertAdapter<ProfileContentEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfProfileContentEntity = object : EntityInsertAdapter<ProfileContentEntity>() {
      // INSERT OR REPLACE deletes any existing row that collides on a primary or unique key and
      // inserts the new one, so upserting the same item twice leaves a single row with the newer
      // values. The column list and its 25 placeholders must stay in the same order as the bind
      // indices below.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `profile_content_cache` (`tab`,`id`,`title`,`content`,`type`,`category`,`mediaUrl`,`thumbnailUrl`,`views`,`impressions`,`tags`,`createdAt`,`authorId`,`authorName`,`authorUsername`,`authorProfileImage`,`authorLevel`,`authorIsVerified`,`authorIsFollowing`,`reactionsCount`,`commentsCount`,`repostsCount`,`sharesCount`,`viewerReaction`,`pageOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds each entity field to its 1-based placeholder; nullable fields bind SQL NULL when
      // absent, so those columns read back as null rather than as empty text.
      protected override fun bind(statement: SQLiteStatement, entity: ProfileContentEntity) {
        statement.bindText(1, entity.tab)
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.content)
        statement.bindText(5, entity.type)
        statement.bindText(6, entity.category)
        val _tmpMediaUrl: String? = entity.mediaUrl
        if (_tmpMediaUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpMediaUrl)
        }
        val _tmpThumbnailUrl: String? = entity.thumbnailUrl
        if (_tmpThumbnailUrl == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpThumbnailUrl)
        }
        // Int counts are widened to Long because the statement binds integers only as 64-bit
        // values.
        statement.bindLong(9, entity.views.toLong())
        statement.bindLong(10, entity.impressions.toLong())
        // Tags are stored as the single text value produced by the converter, not as a separate
        // table.
        statement.bindText(11, __converters.fromTags(entity.tags))
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCreatedAt)
        }
        statement.bindText(13, entity.authorId)
        statement.bindText(14, entity.authorName)
        statement.bindText(15, entity.authorUsername)
        val _tmpAuthorProfileImage: String? = entity.authorProfileImage
        if (_tmpAuthorProfileImage == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpAuthorProfileImage)
        }
        val _tmpAuthorLevel: Int? = entity.authorLevel
        if (_tmpAuthorLevel == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpAuthorLevel.toLong())
        }
        // Booleans are stored as 1 or 0, which matches the nonzero check used when the rows are
        // read back.
        val _tmp: Int = if (entity.authorIsVerified) 1 else 0
        statement.bindLong(18, _tmp.toLong())
        val _tmp_1: Int = if (entity.authorIsFollowing) 1 else 0
        statement.bindLong(19, _tmp_1.toLong())
        statement.bindLong(20, entity.reactionsCount.toLong())
        statement.bindLong(21, entity.commentsCount.toLong())
        statement.bindLong(22, entity.repostsCount.toLong())
        statement.bindLong(23, entity.sharesCount.toLong())
        val _tmpViewerReaction: String? = entity.viewerReaction
        if (_tmpViewerReaction == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpViewerReaction)
        }
        statement.bindLong(25, entity.pageOrder.toLong())
      }
    }
  }

  /**
   * Inserts the whole list on a writable connection inside a transaction (the false, true flags),
   * so an exception partway through rolls back the entire batch; an empty list writes nothing.
   */
  override suspend fun upsertAll(items: List<ProfileContentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProfileContentEntity.insert(_connection, items)
  }

  /**
   * Removes every cached row for one tab inside a write transaction; rows of other tabs stay, and
   * a tab with no rows just deletes nothing.
   */
  override suspend fun clearTab(tab: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM profile_content_cache WHERE tab = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, tab)
      _stmt.step()
    }
  }

  /**
   * Runs read-only without a transaction. MAX over no matching rows still returns one row whose
   * value is NULL, so an empty tab yields null through the isNull branch, while pageOrders 0, 1
   * and 2 yield 2.
   */
  override suspend fun getMaxPageOrder(tab: String): Long? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT MAX(pageOrder) FROM profile_content_cache WHERE tab = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, tab)
      val _result: Long?
      if (_stmt.step()) {
        val _tmp: Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        // An aggregate query without GROUP BY always produces one row, so this null fallback
        // covers only a statement that returns no row at all.
        _result = null
      }
      _result
    }
  }

  /**
   * Returns a cold Flow that runs the query when collected and again whenever
   * profile_content_cache is invalidated by a write, each time emitting the tab's full list in
   * ascending pageOrder; an empty tab emits an empty list.
   */
  override fun observeTab(tab: String): Flow<List<ProfileContentEntity>> {
    val _sql: String = "SELECT * FROM profile_content_cache WHERE tab = ? ORDER BY pageOrder ASC"
    return createFlow(__db, false, arrayOf("profile_content_cache")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, tab)
        // Column positions are looked up by name once per query, before any row is stepped, and a
        // missing column throws instead of silently reading the wrong field.
        val _columnIndexOfTab: Int = getColumnIndexOrThrow(_stmt, "tab")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
        val _columnIndexOfMediaUrl: Int = getColumnIndexOrThrow(_stmt, "mediaUrl")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfViews: Int = getColumnIndexOrThrow(_stmt, "views")
        val _columnIndexOfImpressions: Int = getColumnIndexOrThrow(_stmt, "impressions")
        val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "authorUsername")
        val _columnIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(_stmt, "authorProfileImage")
        val _columnIndexOfAuthorLevel: Int = getColumnIndexOrThrow(_stmt, "authorLevel")
        val _columnIndexOfAuthorIsVerified: Int = getColumnIndexOrThrow(_stmt, "authorIsVerified")
        val _columnIndexOfAuthorIsFollowing: Int = getColumnIndexOrThrow(_stmt, "authorIsFollowing")
        val _columnIndexOfReactionsCount: Int = getColumnIndexOrThrow(_stmt, "reactionsCount")
        val _columnIndexOfCommentsCount: Int = getColumnIndexOrThrow(_stmt, "commentsCount")
        val _columnIndexOfRepostsCount: Int = getColumnIndexOrThrow(_stmt, "repostsCount")
        val _columnIndexOfSharesCount: Int = getColumnIndexOrThrow(_stmt, "sharesCount")
        val _columnIndexOfViewerReaction: Int = getColumnIndexOrThrow(_stmt, "viewerReaction")
        val _columnIndexOfPageOrder: Int = getColumnIndexOrThrow(_stmt, "pageOrder")
        val _result: MutableList<ProfileContentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ProfileContentEntity
          val _tmpTab: String
          _tmpTab = _stmt.getText(_columnIndexOfTab)
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpMediaUrl: String?
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl)
          }
          val _tmpThumbnailUrl: String?
          if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
          }
          val _tmpViews: Int
          // Stored integers come back as Long and are narrowed to Int, keeping only the low 32
          // bits of any value outside Int range.
          _tmpViews = _stmt.getLong(_columnIndexOfViews).toInt()
          val _tmpImpressions: Int
          _tmpImpressions = _stmt.getLong(_columnIndexOfImpressions).toInt()
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTags)
          val _tmpTags: List<String>
          // Rebuilds the tags list from its stored text with the same converter instance used for
          // inserts.
          _tmpTags = __converters.toTags(_tmp)
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAuthorUsername: String
          _tmpAuthorUsername = _stmt.getText(_columnIndexOfAuthorUsername)
          val _tmpAuthorProfileImage: String?
          if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
            _tmpAuthorProfileImage = null
          } else {
            _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage)
          }
          val _tmpAuthorLevel: Int?
          if (_stmt.isNull(_columnIndexOfAuthorLevel)) {
            _tmpAuthorLevel = null
          } else {
            _tmpAuthorLevel = _stmt.getLong(_columnIndexOfAuthorLevel).toInt()
          }
          val _tmpAuthorIsVerified: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfAuthorIsVerified).toInt()
          // Any nonzero stored value reads as true, not only 1.
          _tmpAuthorIsVerified = _tmp_1 != 0
          val _tmpAuthorIsFollowing: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfAuthorIsFollowing).toInt()
          _tmpAuthorIsFollowing = _tmp_2 != 0
          val _tmpReactionsCount: Int
          _tmpReactionsCount = _stmt.getLong(_columnIndexOfReactionsCount).toInt()
          val _tmpCommentsCount: Int
          _tmpCommentsCount = _stmt.getLong(_columnIndexOfCommentsCount).toInt()
          val _tmpRepostsCount: Int
          _tmpRepostsCount = _stmt.getLong(_columnIndexOfRepostsCount).toInt()
          val _tmpSharesCount: Int
          _tmpSharesCount = _stmt.getLong(_columnIndexOfSharesCount).toInt()
          val _tmpViewerReaction: String?
          if (_stmt.isNull(_columnIndexOfViewerReaction)) {
            _tmpViewerReaction = null
          } else {
            _tmpViewerReaction = _stmt.getText(_columnIndexOfViewerReaction)
          }
          val _tmpPageOrder: Long
          // pageOrder stays a Long, matching what getMaxPageOrder returns.
          _tmpPageOrder = _stmt.getLong(_columnIndexOfPageOrder)
          // Arguments are positional, so they must follow the order of the ProfileContentEntity
          // constructor parameters.
          _item = ProfileContentEntity(_tmpTab,_tmpId,_tmpTitle,_tmpContent,_tmpType,_tmpCategory,_tmpMediaUrl,_tmpThumbnailUrl,_tmpViews,_tmpImpressions,_tmpTags,_tmpCreatedAt,_tmpAuthorId,_tmpAuthorName,_tmpAuthorUsername,_tmpAuthorProfileImage,_tmpAuthorLevel,_tmpAuthorIsVerified,_tmpAuthorIsFollowing,_tmpReactionsCount,_tmpCommentsCount,_tmpRepostsCount,_tmpSharesCount,_tmpViewerReaction,_tmpPageOrder)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Sets the viewer's reaction and the reaction total together in one statement, so observers
   * never see one changed without the other; a null reaction is stored as SQL NULL. The count is
   * stored exactly as passed, and since WHERE matches only id, the same id cached under several
   * tabs is updated in all of them.
   */
  override suspend fun updateReaction(
    id: String,
    reaction: String?,
    count: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE profile_content_cache SET viewerReaction = ?, reactionsCount = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      if (reaction == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, reaction)
      }
      // Placeholders are bound by position: 1 is viewerReaction, 2 is reactionsCount and 3 is the
      // id in the WHERE clause.
      _argIndex = 2
      _stmt.bindLong(_argIndex, count.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Overwrites the repost total with the given count for every cached row with this id, across all
   * tabs; an unknown id changes nothing.
   */
  override suspend fun updateRepostsCount(id: String, count: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE profile_content_cache SET repostsCount = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, count.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Same pattern as updateRepostsCount, but for sharesCount: the given total replaces the stored
   * one on every row with this id.
   */
  override suspend fun updateSharesCount(id: String, count: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE profile_content_cache SET sharesCount = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, count.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Sets the follow flag on every cached item by this author, so following from one post updates
   * all of that author's posts in every tab, and the table invalidation pushes the change to
   * observeTab collectors.
   */
  override suspend fun updateAuthorFollowing(authorId: String, isFollowing: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE profile_content_cache SET authorIsFollowing = ? WHERE authorId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (isFollowing) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, authorId)
      _stmt.step()
    }
  }

  public companion object {
    /**
     * Reports no converters that have to be supplied from outside, since Converters is
     * instantiated directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
