/*
 * Stores reels in a local `reels` table and reads them back for a feed. One `ReelEntity` maps to
 * one row of 23 columns, and the insert, update and row-reading code all have to keep the same
 * column list and types. Every method borrows a connection from the shared `RoomDatabase` through
 * `performSuspending`. Writes ask for a writable connection inside a transaction, and reads ask
 * for a read-only one. Rows are ordered by `pageOrder`, which drives both the paged feed and the
 * first-page query, and the remaining methods patch single columns such as follow state, reaction
 * state and counts in place.
 */
package com.syterex.deshichain.SocialReels.data.local

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import com.syterex.deshichain.SocialHome.data.local.Converters
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Implements `ReelDao` on top of a single `RoomDatabase` passed in at construction and kept for
 * the object's whole life.
 */
@Suppress("UNCHECKED_CAST")
class ReelDao_Impl(
  `__db`: RoomDatabase,
) : ReelDao {
  /**
   * Every query and write in this class runs on a connection lent by this database, so all of them
   * share its transaction and invalidation handling.
   */
  private val __db: RoomDatabase
  /**
   * Used in both directions for `tags`: `fromTags` turns the list into one text column when
   * writing, and `toTags` turns it back when reading. Both sides must use the same converter, or a
   * stored row will not read back as the list that was written.
   */
  private val __converters: Converters = Converters()

  // Inserts new reels and updates existing ones matched by id.
  private val __upsertAdapterOfReelEntity: EntityUpsertAdapter<ReelEntity>

  /**
   * Both fields are assigned here, so they are set before any method can run.
   */
  init {
    this.__db = `__db`
    // Pairs an insert statement with an update statement. The upsert tries the insert first and,
    // for a row whose `id` already exists, runs the update instead.
    this.__upsertAdapterOfReelEntity = EntityUpsertAdapter<ReelEntity>(object : EntityInsertAdapter<ReelEntity>() {
      // A plain INSERT with no conflict clause, so a duplicate `id` fails with a constraint error,
      // which is the signal the upsert uses to fall back to the update. The 23 placeholders match
      // the 23 columns in the order listed, and the bind calls below must use the same positions.
      protected override fun createQuery(): String = "INSERT INTO `reels` (`id`,`title`,`content`,`authorId`,`authorName`,`authorUsername`,`authorProfileImage`,`isFollowing`,`mediaUrl`,`thumbnailUrl`,`caption`,`category`,`tags`,`reactionsCount`,`commentsCount`,`repostsCount`,`sharesCount`,`views`,`viewerReaction`,`isLiked`,`createdAt`,`pageOrder`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity into the insert's placeholders, with positions starting at 1 and
      // following the column list in the query.
      protected override fun bind(statement: SQLiteStatement, entity: ReelEntity) {
        // `id` is non-null and is bound as text with no null check, because it is the key that the
        // update's WHERE clause matches on.
        statement.bindText(1, entity.id)
        val _tmpTitle: String? = entity.title
        // Each nullable text field binds SQL NULL when absent, so a missing title reads back as
        // null and not as an empty string.
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpContent)
        }
        val _tmpAuthorId: String? = entity.authorId
        if (_tmpAuthorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAuthorId)
        }
        // `authorName` is non-null in the entity and is bound without a null check. The read side
        // also calls `getText` on it directly.
        statement.bindText(5, entity.authorName)
        val _tmpAuthorUsername: String? = entity.authorUsername
        if (_tmpAuthorUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAuthorUsername)
        }
        val _tmpAuthorProfileImage: String? = entity.authorProfileImage
        if (_tmpAuthorProfileImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAuthorProfileImage)
        }
        // Booleans are stored as integers 1 or 0. The read side treats any non-zero value as true.
        val _tmp: Int = if (entity.isFollowing) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpMediaUrl: String? = entity.mediaUrl
        if (_tmpMediaUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpMediaUrl)
        }
        val _tmpThumbnailUrl: String? = entity.thumbnailUrl
        if (_tmpThumbnailUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpThumbnailUrl)
        }
        val _tmpCaption: String? = entity.caption
        if (_tmpCaption == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCaption)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCategory)
        }
        // The tag list is stored as a single text value produced by the converter, and it is never
        // bound as NULL.
        val _tmpTags: String = __converters.fromTags(entity.tags)
        statement.bindText(13, _tmpTags)
        // The Int counts are widened to Long for `bindLong`. The read side narrows them back with
        // `toInt()`.
        statement.bindLong(14, entity.reactionsCount.toLong())
        statement.bindLong(15, entity.commentsCount.toLong())
        statement.bindLong(16, entity.repostsCount.toLong())
        statement.bindLong(17, entity.sharesCount.toLong())
        statement.bindLong(18, entity.views.toLong())
        val _tmpViewerReaction: String? = entity.viewerReaction
        if (_tmpViewerReaction == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpViewerReaction)
        }
        val _tmp_1: Int = if (entity.isLiked) 1 else 0
        statement.bindLong(20, _tmp_1.toLong())
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCreatedAt)
        }
        // `pageOrder` and `cachedAt` are already Long in the entity and are bound unchanged. They
        // are the sort key and the freshness value used by the queries further down.
        statement.bindLong(22, entity.pageOrder)
        statement.bindLong(23, entity.cachedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<ReelEntity>() {
      // SET rewrites every column, `id` included, with the same value, and `id` is bound a second
      // time at position 24 for the WHERE clause, giving 24 placeholders in total.
      protected override fun createQuery(): String = "UPDATE `reels` SET `id` = ?,`title` = ?,`content` = ?,`authorId` = ?,`authorName` = ?,`authorUsername` = ?,`authorProfileImage` = ?,`isFollowing` = ?,`mediaUrl` = ?,`thumbnailUrl` = ?,`caption` = ?,`category` = ?,`tags` = ?,`reactionsCount` = ?,`commentsCount` = ?,`repostsCount` = ?,`sharesCount` = ?,`views` = ?,`viewerReaction` = ?,`isLiked` = ?,`createdAt` = ?,`pageOrder` = ?,`cachedAt` = ? WHERE `id` = ?"

      // Identical to the insert binding for positions 1 to 23. The only difference is the extra
      // key at position 24.
      protected override fun bind(statement: SQLiteStatement, entity: ReelEntity) {
        statement.bindText(1, entity.id)
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpContent: String? = entity.content
        if (_tmpContent == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpContent)
        }
        val _tmpAuthorId: String? = entity.authorId
        if (_tmpAuthorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAuthorId)
        }
        statement.bindText(5, entity.authorName)
        val _tmpAuthorUsername: String? = entity.authorUsername
        if (_tmpAuthorUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAuthorUsername)
        }
        val _tmpAuthorProfileImage: String? = entity.authorProfileImage
        if (_tmpAuthorProfileImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAuthorProfileImage)
        }
        val _tmp: Int = if (entity.isFollowing) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpMediaUrl: String? = entity.mediaUrl
        if (_tmpMediaUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpMediaUrl)
        }
        val _tmpThumbnailUrl: String? = entity.thumbnailUrl
        if (_tmpThumbnailUrl == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpThumbnailUrl)
        }
        val _tmpCaption: String? = entity.caption
        if (_tmpCaption == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCaption)
        }
        val _tmpCategory: String? = entity.category
        if (_tmpCategory == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpCategory)
        }
        val _tmpTags: String = __converters.fromTags(entity.tags)
        statement.bindText(13, _tmpTags)
        statement.bindLong(14, entity.reactionsCount.toLong())
        statement.bindLong(15, entity.commentsCount.toLong())
        statement.bindLong(16, entity.repostsCount.toLong())
        statement.bindLong(17, entity.sharesCount.toLong())
        statement.bindLong(18, entity.views.toLong())
        val _tmpViewerReaction: String? = entity.viewerReaction
        if (_tmpViewerReaction == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpViewerReaction)
        }
        val _tmp_1: Int = if (entity.isLiked) 1 else 0
        statement.bindLong(20, _tmp_1.toLong())
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpCreatedAt)
        }
        statement.bindLong(22, entity.pageOrder)
        statement.bindLong(23, entity.cachedAt)
        // The key for WHERE. If this value differed from position 1, the row would change its own
        // id.
        statement.bindText(24, entity.id)
      }
    })
  }

  /**
   * Writes the whole list inside one transaction, so an exception from any row propagates and none
   * of the batch is kept. An empty list writes nothing.
   */
  public override suspend fun upsertAll(reels: List<ReelEntity>) {
    // The flags `false, true` request a writable connection run inside a transaction. Every write
    // method in this class uses the same pair.
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfReelEntity.upsert(_connection, reels)
    }
  }

  /**
   * Removes every reel row. Because the paging source below observes the `reels` table, this write
   * invalidates any live paging source.
   */
  public override suspend fun clear() {
    val _sql: String = "DELETE FROM reels"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds a paged source over all reels in ascending `pageOrder`. The base class adds LIMIT and
   * OFFSET to the query for each page and watches the `reels` table so that writes invalidate the
   * source.
   */
  public override fun pagingSource(): PagingSource<Int, ReelEntity> {
    // The base query takes no parameters, so its binding block is empty. The paging base class
    // supplies the limit and offset values itself.
    val _internalQueryVal_1: RoomRawQuery = RoomRawQuery("SELECT * FROM reels ORDER BY pageOrder ASC") { }
    // The table name passed here is the one watched for changes. Writes made through `upsertAll`,
    // `clear` or the `set…` methods invalidate the source, and the pager then reloads.
    return object : LimitOffsetPagingSource<ReelEntity>(_internalQueryVal_1, __db, "reels") {
      /**
       * Turns one page's query into entities on a read-only connection. The row mapping is the
       * same as in `firstReels` and must be kept in step with it.
       */
      public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<ReelEntity> {
        return performSuspending(__db, true, false) { _connection ->
          val statement: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
          // Binds the page's limit and offset values into the prepared statement before any step.
          limitOffsetQuery.getBindingFunction().invoke(statement)
          try {
            // Column positions are looked up by name once per query and not once per row. A column
            // missing from the result throws before any row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
            val _cursorIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
            val _cursorIndexOfAuthorId: Int = getColumnIndexOrThrow(statement, "authorId")
            val _cursorIndexOfAuthorName: Int = getColumnIndexOrThrow(statement, "authorName")
            val _cursorIndexOfAuthorUsername: Int = getColumnIndexOrThrow(statement, "authorUsername")
            val _cursorIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(statement, "authorProfileImage")
            val _cursorIndexOfIsFollowing: Int = getColumnIndexOrThrow(statement, "isFollowing")
            val _cursorIndexOfMediaUrl: Int = getColumnIndexOrThrow(statement, "mediaUrl")
            val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(statement, "thumbnailUrl")
            val _cursorIndexOfCaption: Int = getColumnIndexOrThrow(statement, "caption")
            val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(statement, "category")
            val _cursorIndexOfTags: Int = getColumnIndexOrThrow(statement, "tags")
            val _cursorIndexOfReactionsCount: Int = getColumnIndexOrThrow(statement, "reactionsCount")
            val _cursorIndexOfCommentsCount: Int = getColumnIndexOrThrow(statement, "commentsCount")
            val _cursorIndexOfRepostsCount: Int = getColumnIndexOrThrow(statement, "repostsCount")
            val _cursorIndexOfSharesCount: Int = getColumnIndexOrThrow(statement, "sharesCount")
            val _cursorIndexOfViews: Int = getColumnIndexOrThrow(statement, "views")
            val _cursorIndexOfViewerReaction: Int = getColumnIndexOrThrow(statement, "viewerReaction")
            val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(statement, "isLiked")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
            val _cursorIndexOfPageOrder: Int = getColumnIndexOrThrow(statement, "pageOrder")
            val _cursorIndexOfCachedAt: Int = getColumnIndexOrThrow(statement, "cachedAt")
            val _result: MutableList<ReelEntity> = mutableListOf<ReelEntity>()
            // Each `step()` moves to the next row and returns false after the last one. A page
            // past the end therefore yields an empty list.
            while (statement.step()) {
              val _item: ReelEntity
              val _tmpId: String
              // Read without a null check, matching the non-null binding on the insert side.
              _tmpId = statement.getText(_cursorIndexOfId)
              // Nullable columns are checked with `isNull` before `getText`, so a stored NULL
              // becomes Kotlin null.
              val _tmpTitle: String?
              if (statement.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null
              } else {
                _tmpTitle = statement.getText(_cursorIndexOfTitle)
              }
              val _tmpContent: String?
              if (statement.isNull(_cursorIndexOfContent)) {
                _tmpContent = null
              } else {
                _tmpContent = statement.getText(_cursorIndexOfContent)
              }
              val _tmpAuthorId: String?
              if (statement.isNull(_cursorIndexOfAuthorId)) {
                _tmpAuthorId = null
              } else {
                _tmpAuthorId = statement.getText(_cursorIndexOfAuthorId)
              }
              val _tmpAuthorName: String
              _tmpAuthorName = statement.getText(_cursorIndexOfAuthorName)
              val _tmpAuthorUsername: String?
              if (statement.isNull(_cursorIndexOfAuthorUsername)) {
                _tmpAuthorUsername = null
              } else {
                _tmpAuthorUsername = statement.getText(_cursorIndexOfAuthorUsername)
              }
              val _tmpAuthorProfileImage: String?
              if (statement.isNull(_cursorIndexOfAuthorProfileImage)) {
                _tmpAuthorProfileImage = null
              } else {
                _tmpAuthorProfileImage = statement.getText(_cursorIndexOfAuthorProfileImage)
              }
              val _tmpIsFollowing: Boolean
              val _tmp: Int
              // Reads the 0/1 integer back. Any non-zero value is treated as true, so a stored 2
              // also reads as following.
              _tmp = statement.getLong(_cursorIndexOfIsFollowing).toInt()
              _tmpIsFollowing = _tmp != 0
              val _tmpMediaUrl: String?
              if (statement.isNull(_cursorIndexOfMediaUrl)) {
                _tmpMediaUrl = null
              } else {
                _tmpMediaUrl = statement.getText(_cursorIndexOfMediaUrl)
              }
              val _tmpThumbnailUrl: String?
              if (statement.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null
              } else {
                _tmpThumbnailUrl = statement.getText(_cursorIndexOfThumbnailUrl)
              }
              val _tmpCaption: String?
              if (statement.isNull(_cursorIndexOfCaption)) {
                _tmpCaption = null
              } else {
                _tmpCaption = statement.getText(_cursorIndexOfCaption)
              }
              val _tmpCategory: String?
              if (statement.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null
              } else {
                _tmpCategory = statement.getText(_cursorIndexOfCategory)
              }
              val _tmpTags: List<String>
              val _tmp_1: String
              // Tags are read as non-null text and converted back to a list with the same
              // converter that produced the text.
              _tmp_1 = statement.getText(_cursorIndexOfTags)
              _tmpTags = __converters.toTags(_tmp_1)
              val _tmpReactionsCount: Int
              // Counts come back as Long and are narrowed with `toInt()`, which keeps only the low
              // 32 bits of the stored value.
              _tmpReactionsCount = statement.getLong(_cursorIndexOfReactionsCount).toInt()
              val _tmpCommentsCount: Int
              _tmpCommentsCount = statement.getLong(_cursorIndexOfCommentsCount).toInt()
              val _tmpRepostsCount: Int
              _tmpRepostsCount = statement.getLong(_cursorIndexOfRepostsCount).toInt()
              val _tmpSharesCount: Int
              _tmpSharesCount = statement.getLong(_cursorIndexOfSharesCount).toInt()
              val _tmpViews: Int
              _tmpViews = statement.getLong(_cursorIndexOfViews).toInt()
              val _tmpViewerReaction: String?
              if (statement.isNull(_cursorIndexOfViewerReaction)) {
                _tmpViewerReaction = null
              } else {
                _tmpViewerReaction = statement.getText(_cursorIndexOfViewerReaction)
              }
              val _tmpIsLiked: Boolean
              val _tmp_2: Int
              _tmp_2 = statement.getLong(_cursorIndexOfIsLiked).toInt()
              _tmpIsLiked = _tmp_2 != 0
              val _tmpCreatedAt: String?
              if (statement.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null
              } else {
                _tmpCreatedAt = statement.getText(_cursorIndexOfCreatedAt)
              }
              val _tmpPageOrder: Long
              // Kept as Long, matching the type used for binding.
              _tmpPageOrder = statement.getLong(_cursorIndexOfPageOrder)
              val _tmpCachedAt: Long
              _tmpCachedAt = statement.getLong(_cursorIndexOfCachedAt)
              // Arguments are positional and must follow `ReelEntity`'s constructor order. Adding
              // or reordering a column means changing this call, both binding blocks and the
              // column lookups.
              _item = ReelEntity(_tmpId, _tmpTitle, _tmpContent, _tmpAuthorId, _tmpAuthorName,
                  _tmpAuthorUsername, _tmpAuthorProfileImage, _tmpIsFollowing, _tmpMediaUrl,
                  _tmpThumbnailUrl, _tmpCaption, _tmpCategory, _tmpTags, _tmpReactionsCount,
                  _tmpCommentsCount, _tmpRepostsCount, _tmpSharesCount, _tmpViews, _tmpViewerReaction,
                  _tmpIsLiked, _tmpCreatedAt, _tmpPageOrder, _tmpCachedAt)
              _result.add(_item)
            }
            _result
          } finally {
            // The statement is closed in `finally`, so it is released even when a lookup or
            // conversion throws partway through a page.
            statement.close()
          }
        }
      }
    }
  }

  /**
   * Returns the leading reels by `pageOrder`, mapped exactly as the paging source does. With
   * `limit` 0 the result is empty. In SQLite a negative LIMIT means no upper bound, so `-1`
   * returns every row.
   */
  public override suspend fun firstReels(limit: Int): List<ReelEntity> {
    val _sql: String = "SELECT * FROM reels ORDER BY pageOrder ASC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val statement: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binding happens inside `try` so that the statement is closed even if binding fails.
        statement.bindLong(1, limit.toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
        val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(statement, "title")
        val _cursorIndexOfContent: Int = getColumnIndexOrThrow(statement, "content")
        val _cursorIndexOfAuthorId: Int = getColumnIndexOrThrow(statement, "authorId")
        val _cursorIndexOfAuthorName: Int = getColumnIndexOrThrow(statement, "authorName")
        val _cursorIndexOfAuthorUsername: Int = getColumnIndexOrThrow(statement, "authorUsername")
        val _cursorIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(statement, "authorProfileImage")
        val _cursorIndexOfIsFollowing: Int = getColumnIndexOrThrow(statement, "isFollowing")
        val _cursorIndexOfMediaUrl: Int = getColumnIndexOrThrow(statement, "mediaUrl")
        val _cursorIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(statement, "thumbnailUrl")
        val _cursorIndexOfCaption: Int = getColumnIndexOrThrow(statement, "caption")
        val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(statement, "category")
        val _cursorIndexOfTags: Int = getColumnIndexOrThrow(statement, "tags")
        val _cursorIndexOfReactionsCount: Int = getColumnIndexOrThrow(statement, "reactionsCount")
        val _cursorIndexOfCommentsCount: Int = getColumnIndexOrThrow(statement, "commentsCount")
        val _cursorIndexOfRepostsCount: Int = getColumnIndexOrThrow(statement, "repostsCount")
        val _cursorIndexOfSharesCount: Int = getColumnIndexOrThrow(statement, "sharesCount")
        val _cursorIndexOfViews: Int = getColumnIndexOrThrow(statement, "views")
        val _cursorIndexOfViewerReaction: Int = getColumnIndexOrThrow(statement, "viewerReaction")
        val _cursorIndexOfIsLiked: Int = getColumnIndexOrThrow(statement, "isLiked")
        val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(statement, "createdAt")
        val _cursorIndexOfPageOrder: Int = getColumnIndexOrThrow(statement, "pageOrder")
        val _cursorIndexOfCachedAt: Int = getColumnIndexOrThrow(statement, "cachedAt")
        val _result: MutableList<ReelEntity> = mutableListOf<ReelEntity>()
        while (statement.step()) {
          val _item: ReelEntity
          val _tmpId: String
          _tmpId = statement.getText(_cursorIndexOfId)
          val _tmpTitle: String?
          if (statement.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = statement.getText(_cursorIndexOfTitle)
          }
          val _tmpContent: String?
          if (statement.isNull(_cursorIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = statement.getText(_cursorIndexOfContent)
          }
          val _tmpAuthorId: String?
          if (statement.isNull(_cursorIndexOfAuthorId)) {
            _tmpAuthorId = null
          } else {
            _tmpAuthorId = statement.getText(_cursorIndexOfAuthorId)
          }
          val _tmpAuthorName: String
          _tmpAuthorName = statement.getText(_cursorIndexOfAuthorName)
          val _tmpAuthorUsername: String?
          if (statement.isNull(_cursorIndexOfAuthorUsername)) {
            _tmpAuthorUsername = null
          } else {
            _tmpAuthorUsername = statement.getText(_cursorIndexOfAuthorUsername)
          }
          val _tmpAuthorProfileImage: String?
          if (statement.isNull(_cursorIndexOfAuthorProfileImage)) {
            _tmpAuthorProfileImage = null
          } else {
            _tmpAuthorProfileImage = statement.getText(_cursorIndexOfAuthorProfileImage)
          }
          val _tmpIsFollowing: Boolean
          val _tmp: Int
          _tmp = statement.getLong(_cursorIndexOfIsFollowing).toInt()
          _tmpIsFollowing = _tmp != 0
          val _tmpMediaUrl: String?
          if (statement.isNull(_cursorIndexOfMediaUrl)) {
            _tmpMediaUrl = null
          } else {
            _tmpMediaUrl = statement.getText(_cursorIndexOfMediaUrl)
          }
          val _tmpThumbnailUrl: String?
          if (statement.isNull(_cursorIndexOfThumbnailUrl)) {
            _tmpThumbnailUrl = null
          } else {
            _tmpThumbnailUrl = statement.getText(_cursorIndexOfThumbnailUrl)
          }
          val _tmpCaption: String?
          if (statement.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null
          } else {
            _tmpCaption = statement.getText(_cursorIndexOfCaption)
          }
          val _tmpCategory: String?
          if (statement.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null
          } else {
            _tmpCategory = statement.getText(_cursorIndexOfCategory)
          }
          val _tmpTags: List<String>
          val _tmp_1: String
          _tmp_1 = statement.getText(_cursorIndexOfTags)
          _tmpTags = __converters.toTags(_tmp_1)
          val _tmpReactionsCount: Int
          _tmpReactionsCount = statement.getLong(_cursorIndexOfReactionsCount).toInt()
          val _tmpCommentsCount: Int
          _tmpCommentsCount = statement.getLong(_cursorIndexOfCommentsCount).toInt()
          val _tmpRepostsCount: Int
          _tmpRepostsCount = statement.getLong(_cursorIndexOfRepostsCount).toInt()
          val _tmpSharesCount: Int
          _tmpSharesCount = statement.getLong(_cursorIndexOfSharesCount).toInt()
          val _tmpViews: Int
          _tmpViews = statement.getLong(_cursorIndexOfViews).toInt()
          val _tmpViewerReaction: String?
          if (statement.isNull(_cursorIndexOfViewerReaction)) {
            _tmpViewerReaction = null
          } else {
            _tmpViewerReaction = statement.getText(_cursorIndexOfViewerReaction)
          }
          val _tmpIsLiked: Boolean
          val _tmp_2: Int
          _tmp_2 = statement.getLong(_cursorIndexOfIsLiked).toInt()
          _tmpIsLiked = _tmp_2 != 0
          val _tmpCreatedAt: String?
          if (statement.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = statement.getText(_cursorIndexOfCreatedAt)
          }
          val _tmpPageOrder: Long
          _tmpPageOrder = statement.getLong(_cursorIndexOfPageOrder)
          val _tmpCachedAt: Long
          _tmpCachedAt = statement.getLong(_cursorIndexOfCachedAt)
          _item = ReelEntity(_tmpId, _tmpTitle, _tmpContent, _tmpAuthorId, _tmpAuthorName,
              _tmpAuthorUsername, _tmpAuthorProfileImage, _tmpIsFollowing, _tmpMediaUrl,
              _tmpThumbnailUrl, _tmpCaption, _tmpCategory, _tmpTags, _tmpReactionsCount,
              _tmpCommentsCount, _tmpRepostsCount, _tmpSharesCount, _tmpViews, _tmpViewerReaction,
              _tmpIsLiked, _tmpCreatedAt, _tmpPageOrder, _tmpCachedAt)
          _result.add(_item)
        }
        _result
      } finally {
        statement.close()
      }
    }
  }

  /**
   * Returns the ids from the input that already have a row. The SQL is built at run time with one
   * `?` per input id, so three ids produce `IN (?,?,?)`.
   */
  public override suspend fun existingIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder("SELECT id FROM reels WHERE id IN (")
    val _inputSize: Int = ids.size
    // An empty input produces `IN ()`, which SQLite accepts and which matches nothing, so the
    // result is empty. A very long list can pass SQLite's limit on bound parameters and make
    // `prepare` fail.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are numbered from 1 in the same order as the input list.
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf<String>()
        // There is no ORDER BY, so the order of the output is not tied to the order of the input.
        // Because each row appears once, an id repeated in the input comes back at most once.
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists each followed author once, even when that author has many cached reels, because of
   * DISTINCT.
   */
  public override suspend fun followedAuthorIds(): List<String> {
    // Rows with a null `authorId` are left out, so every returned value can be read with `getText`
    // without a null check.
    val _sql: String = "SELECT DISTINCT authorId FROM reels WHERE isFollowing = 1 AND authorId IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the follow flag on every cached reel by the given author at once, so all of that author's
   * reels agree. An unknown author updates no rows and raises no error.
   */
  public override suspend fun setFollowingForAuthor(userId: String, isFollowing: Boolean) {
    // `authorId = ?` is never true for rows where `authorId` is NULL, so those rows are never
    // touched here.
    val _sql: String = "UPDATE reels SET isFollowing = ? WHERE authorId = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      val _tmp: Int = if (isFollowing) 1 else 0
      try {
        _stmt.bindLong(1, _tmp.toLong())
        _stmt.bindText(2, userId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes the viewer's reaction, the liked flag and the reaction total together in one statement,
   * so these three values are changed as a group. An id with no row changes nothing.
   */
  public override suspend fun setReactionState(
    id: String,
    viewerReaction: String?,
    isLiked: Boolean,
    reactionsCount: Int,
  ) {
    val _sql: String = "\n        UPDATE reels SET\n            viewerReaction = ?,\n            isLiked = ?,\n            reactionsCount = ?\n        WHERE id = ?\n        "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null reaction clears the stored one. `getViewerReaction` then returns null for this
        // reel.
        if (viewerReaction == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindText(1, viewerReaction)
        }
        val _tmp: Int = if (isLiked) 1 else 0
        _stmt.bindLong(2, _tmp.toLong())
        _stmt.bindLong(3, reactionsCount.toLong())
        _stmt.bindText(4, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the count with the given value and does not add to it. A missing id changes
   * nothing.
   */
  public override suspend fun setRepostsCount(id: String, repostsCount: Int) {
    val _sql: String = "UPDATE reels SET repostsCount = ? WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, repostsCount.toLong())
        _stmt.bindText(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the share count in the same way as `setRepostsCount`. A missing id has no effect.
   */
  public override suspend fun setSharesCount(id: String, sharesCount: Int) {
    val _sql: String = "UPDATE reels SET sharesCount = ? WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, sharesCount.toLong())
        _stmt.bindText(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites the comment count. A missing id has no effect.
   */
  public override suspend fun setCommentsCount(id: String, commentsCount: Int) {
    val _sql: String = "UPDATE reels SET commentsCount = ? WHERE id = ?"
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, commentsCount.toLong())
        _stmt.bindText(2, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Missing rows count as 0.
  public override suspend fun getReactionsCount(id: String): Int {
    val _sql: String = "SELECT reactionsCount FROM reels WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        // Only the first row is read. Since `id` is the key the update matches on, at most one row
        // is expected.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns 0 for an unknown id as well, so a result of 0 cannot tell a missing reel from one with
   * no reposts.
   */
  public override suspend fun getRepostsCount(id: String): Int {
    val _sql: String = "SELECT repostsCount FROM reels WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same missing-row rule as the other count getters: an unknown id gives 0.
   */
  public override suspend fun getCommentsCount(id: String): Int {
    val _sql: String = "SELECT commentsCount FROM reels WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null both when the reel is missing and when its reaction column is NULL. The `isNull`
   * check runs only after `step()` has found a row.
   */
  public override suspend fun getViewerReaction(id: String): String? {
    val _sql: String = "SELECT viewerReaction FROM reels WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Collects every reel that has a reaction, pairing each reel's id with that reaction.
   */
  public override suspend fun viewerReactions(): List<ReelReactionSnapshot> {
    val _sql: String = "SELECT id, viewerReaction FROM reels WHERE viewerReaction IS NOT NULL"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<ReelReactionSnapshot> = mutableListOf<ReelReactionSnapshot>()
        while (_stmt.step()) {
          val _tmpId: String = _stmt.getText(0)
          // The WHERE clause already excludes NULL, so this branch should always read text. The
          // null check keeps the mapping consistent with the nullable field.
          val _tmpViewerReaction: String? = if (_stmt.isNull(1)) null else _stmt.getText(1)
          _result.add(ReelReactionSnapshot(_tmpId, _tmpViewerReaction))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces all engagement values of one reel in a single statement. `pageOrder`, `cachedAt` and
   * the content columns are left as they are, so the reel keeps its place in the feed.
   */
  public override suspend fun updateEngagement(
    id: String,
    reactionsCount: Int,
    commentsCount: Int,
    repostsCount: Int,
    sharesCount: Int,
    views: Int,
    viewerReaction: String?,
    isLiked: Boolean,
  ) {
    val _sql: String = "\n        UPDATE reels SET\n            reactionsCount = ?,\n            commentsCount = ?,\n            repostsCount = ?,\n            sharesCount = ?,\n            views = ?,\n            viewerReaction = ?,\n            isLiked = ?\n        WHERE id = ?\n        "
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, reactionsCount.toLong())
        _stmt.bindLong(2, commentsCount.toLong())
        _stmt.bindLong(3, repostsCount.toLong())
        _stmt.bindLong(4, sharesCount.toLong())
        _stmt.bindLong(5, views.toLong())
        // A null reaction is stored as NULL, which clears any earlier reaction the same way
        // `setReactionState` does.
        if (viewerReaction == null) {
          _stmt.bindNull(6)
        } else {
          _stmt.bindText(6, viewerReaction)
        }
        val _tmp: Int = if (isLiked) 1 else 0
        _stmt.bindLong(7, _tmp.toLong())
        _stmt.bindText(8, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the highest `pageOrder`, or null when the table is empty. MAX over no rows still
   * yields one row whose value is NULL, which is why the `isNull` check is needed. For orders 0, 1
   * and 2 the result is 2.
   */
  public override suspend fun getMaxPageOrder(): Long? {
    val _sql: String = "SELECT MAX(pageOrder) FROM reels"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the id of the row with the highest `pageOrder`, or null for an empty table, where
   * `step()` finds no row.
   */
  public override suspend fun lastReelId(): String? {
    val _sql: String = "SELECT id FROM reels ORDER BY pageOrder DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getText(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest `cachedAt` across all rows, or null when the table is empty. As with
   * `getMaxPageOrder`, MAX over no rows gives a single NULL value.
   */
  public override suspend fun lastUpdatedAt(): Long? {
    val _sql: String = "SELECT MAX(cachedAt) FROM reels"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT(*) always returns exactly one row, so the result is 0 for an empty table. The fallback
   * to 0 applies only if no row comes back at all.
   */
  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM reels"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Declares no converter classes that the database must supply, because this class creates its
     * own `Converters` instance when its fields are initialised.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
