/*
 * Reads and writes cached posts in the posts table through Room. upsertAll fills a feed,
 * pagingSource pages it by pageOrder through PostDaoPagingSource, and the small getters and
 * setters read or patch single counters and the viewer's reaction. Reads run read-only outside a
 * transaction, and writes run inside one via performSuspending. The upsert's update step matches a
 * row by id together with feedType, while the setters, deletePost and setFollowingForAuthor match
 * by id or authorId only and so touch that post or author in every feed at once.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_CALL_OF_CONVERSION_METHOD")
public class PostDao_Impl(
  internal val __db: RoomDatabase,
) : PostDao {
  /**
   * Shared with PostDaoPagingSource through internal visibility; it turns the tags list into one
   * text value for storage and back again.
   */
  internal val __converters: Converters = Converters()

  /**
   * Pairs an insert with an update: each entity is inserted first, and when the insert hits a
   * unique-key conflict the update adapter below runs for it instead.
   */
  private val __upsertAdapterOfPostEntity: EntityUpsertAdapter<PostEntity> = EntityUpsertAdapter(object : EntityInsertAdapter<PostEntity>() {
    // The 25 columns listed here are bound by position in bind below, from index 1 for id through
    // 25 for pageOrder.
    protected override fun createQuery(): String = "INSERT INTO `posts` (`id`,`feedType`,`title`,`content`,`type`,`category`,`mediaUrl`,`views`,`impressions`,`tags`,`createdAt`,`updatedAt`,`authorId`,`authorName`,`authorUsername`,`authorProfileImage`,`authorLevel`,`authorIsVerified`,`authorIsFollowing`,`reactionsCount`,`commentsCount`,`repostsCount`,`sharesCount`,`viewerReaction`,`pageOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PostEntity): Unit {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.feedType)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.content)
      statement.bindText(5, entity.type)
      statement.bindText(6, entity.category)
      // Nullable fields bind SQL NULL instead of text, so a null mediaUrl reads back as null in
      // PostDaoPagingSource.
      if (entity.mediaUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, entity.mediaUrl)
      }
      statement.bindLong(8, entity.views.toLong())
      statement.bindLong(9, entity.impressions.toLong())
      // The tags list is flattened into a single text value, which PostDaoPagingSource decodes
      // with toTags.
      statement.bindText(10, __converters.fromTags(entity.tags))
      statement.bindLong(11, entity.createdAt)
      statement.bindLong(12, entity.updatedAt)
      statement.bindText(13, entity.authorId)
      statement.bindText(14, entity.authorName)
      statement.bindText(15, entity.authorUsername)
      if (entity.authorProfileImage == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, entity.authorProfileImage)
      }
      if (entity.authorLevel == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, entity.authorLevel.toLong())
      }
      // Booleans are written as 1 or 0, matching the non-zero test used when reading.
      statement.bindLong(18, if (entity.authorIsVerified) 1L else 0L)
      statement.bindLong(19, if (entity.authorIsFollowing) 1L else 0L)
      statement.bindLong(20, entity.reactionsCount.toLong())
      statement.bindLong(21, entity.commentsCount.toLong())
      statement.bindLong(22, entity.repostsCount.toLong())
      statement.bindLong(23, entity.sharesCount.toLong())
      if (entity.viewerReaction == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, entity.viewerReaction)
      }
      statement.bindLong(25, entity.pageOrder)
    }
  }, object : EntityDeleteOrUpdateAdapter<PostEntity>() {
    // Holds 27 placeholders: 25 for the SET list, in the same order as the insert, then id and
    // feedType for the WHERE clause.
    protected override fun createQuery(): String = "UPDATE `posts` SET `id` = ?,`feedType` = ?,`title` = ?,`content` = ?,`type` = ?,`category` = ?,`mediaUrl` = ?,`views` = ?,`impressions` = ?,`tags` = ?,`createdAt` = ?,`updatedAt` = ?,`authorId` = ?,`authorName` = ?,`authorUsername` = ?,`authorProfileImage` = ?,`authorLevel` = ?,`authorIsVerified` = ?,`authorIsFollowing` = ?,`reactionsCount` = ?,`commentsCount` = ?,`repostsCount` = ?,`sharesCount` = ?,`viewerReaction` = ?,`pageOrder` = ? WHERE `id` = ? AND `feedType` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: PostEntity): Unit {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.feedType)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.content)
      statement.bindText(5, entity.type)
      statement.bindText(6, entity.category)
      if (entity.mediaUrl == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, entity.mediaUrl)
      }
      statement.bindLong(8, entity.views.toLong())
      statement.bindLong(9, entity.impressions.toLong())
      statement.bindText(10, __converters.fromTags(entity.tags))
      statement.bindLong(11, entity.createdAt)
      statement.bindLong(12, entity.updatedAt)
      statement.bindText(13, entity.authorId)
      statement.bindText(14, entity.authorName)
      statement.bindText(15, entity.authorUsername)
      if (entity.authorProfileImage == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, entity.authorProfileImage)
      }
      if (entity.authorLevel == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, entity.authorLevel.toLong())
      }
      statement.bindLong(18, if (entity.authorIsVerified) 1L else 0L)
      statement.bindLong(19, if (entity.authorIsFollowing) 1L else 0L)
      statement.bindLong(20, entity.reactionsCount.toLong())
      statement.bindLong(21, entity.commentsCount.toLong())
      statement.bindLong(22, entity.repostsCount.toLong())
      statement.bindLong(23, entity.sharesCount.toLong())
      if (entity.viewerReaction == null) {
        statement.bindNull(24)
      } else {
        statement.bindText(24, entity.viewerReaction)
      }
      statement.bindLong(25, entity.pageOrder)
      // Indices 26 and 27 locate the row by the entity's own id and feedType; the SET list writes
      // those same values, so the row keeps its key.
      statement.bindText(26, entity.id)
      statement.bindText(27, entity.feedType)
    }
  })

  /**
   * The whole list is written in one transaction (the false, true flags), so an exception part way
   * through leaves none of it applied.
   */
  public override suspend fun upsertAll(entities: List<PostEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPostEntity.upsert(_connection, entities)
  }

  /**
   * The query is only built here and runs when paging loads a page. Rows of one feed come back in
   * ascending pageOrder. Passing "posts" lets Room invalidate the source after any write to that
   * table, so new or patched rows appear on reload.
   */
  public override fun pagingSource(feedType: String): PagingSource<Int, PostEntity> {
    val _sql: String = "SELECT * FROM posts WHERE feedType = ? ORDER BY pageOrder ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql) { _stmt ->
      _stmt.bindText(1, feedType)
    }
    return PostDaoPagingSource(_statement, this, __db, "posts")
  }

  /**
   * Deletes only the given feed's rows; the same post id stored under another feedType is kept.
   */
  public override suspend fun clear(feedType: String) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM posts WHERE feedType = ?")
      try {
        _stmt.bindText(1, feedType)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * EXISTS yields a single row holding 1 or 0, so an empty feed gives 0 and returns false; the
   * false branch covers a step that returns no row.
   */
  public override suspend fun hasAnyPosts(feedType: String): Boolean {
    val _cmdResult: Boolean = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT EXISTS(SELECT 1 FROM posts WHERE feedType = ? LIMIT 1)"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, feedType)
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * Returns 0 both when the stored count is 0 and when no row has that id. If the id is stored in
   * several feeds, only the first row returned is read.
   */
  public override suspend fun getRepostsCount(postId: String): Int {
    val _cmdResult: Int = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT repostsCount FROM posts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, postId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * A null result means either that no row has this id or that the row's reaction is NULL; the two
   * cases are not told apart.
   */
  public override suspend fun getViewerReaction(postId: String): String? {
    val _cmdResult: String? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT viewerReaction FROM posts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, postId)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * Same lookup as getRepostsCount, applied to reactionsCount, with the same 0 for a missing post.
   */
  public override suspend fun getReactionsCount(postId: String): Int {
    val _cmdResult: Int = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT reactionsCount FROM posts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, postId)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * Builds a map from post id to reaction for one feed. The LinkedHashMap keeps ids in the order
   * rows arrive, and this query sets no order.
   */
  public override suspend fun getViewerReactionsForFeed(feedType: String): Map<String, String?> {
    val _cmdResult: Map<String, String?> = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT id, viewerReaction FROM posts WHERE feedType = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, feedType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfViewerReaction: Int = getColumnIndexOrThrow(_stmt, "viewerReaction")
        val _collectionTarget: MutableMap<String, String?> = LinkedHashMap<String, String?>()
        while (_stmt.step()) {
          val _key: String
          _key = _stmt.getText(_columnIndexOfId)
          // A null reaction always overwrites an earlier entry for the same id
          if (_stmt.isNull(_columnIndexOfViewerReaction)) {
            _collectionTarget.put(_key, null)
            continue
          }
          val _value: String?
          if (_stmt.isNull(_columnIndexOfViewerReaction)) {
            _value = null
          } else {
            _value = _stmt.getText(_columnIndexOfViewerReaction)
          }
          // A non-null reaction is stored only when the id has no entry yet, so for an id on
          // several rows a later non-null value never replaces an earlier one.
          if (!_collectionTarget.containsKey(_key)) {
            _collectionTarget.put(_key, _value)
          }
        }
        _collectionTarget
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * MAX over no rows yields one row holding NULL, so an empty feed returns null; a feed with
   * pageOrder values 3 and 7 returns 7.
   */
  public override suspend fun getMaxPageOrder(feedType: String): Long? {
    val _cmdResult: Long? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT MAX(pageOrder) FROM posts WHERE feedType = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, feedType)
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
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * Reads reaction and count in one statement, column 0 then column 1, so both come from the same
   * row; null means no post has this id.
   */
  public override suspend fun getConfirmedSnapshot(postId: String): ReactionSnapshot? {
    val _cmdResult: ReactionSnapshot? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT viewerReaction, reactionsCount FROM posts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, postId)
        val _result: ReactionSnapshot?
        if (_stmt.step()) {
          val _tmpViewerReaction: String?
          if (_stmt.isNull(0)) {
            _tmpViewerReaction = null
          } else {
            _tmpViewerReaction = _stmt.getText(0)
          }
          val _tmpReactionsCount: Int
          _tmpReactionsCount = _stmt.getLong(1).toInt()
          _result = ReactionSnapshot(_tmpViewerReaction, _tmpReactionsCount)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * Writes the reaction and its count in one statement so they change together. Rows are matched
   * by id only, so the post changes in every feed that stores it, and an unknown id changes
   * nothing and raises no error.
   */
  public override suspend fun setReactionState(
    postId: String,
    viewerReaction: String?,
    reactionsCount: Int,
  ) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE posts SET viewerReaction = ?, reactionsCount = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null reaction binds SQL NULL, which clears the stored reaction.
        if (viewerReaction == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, viewerReaction)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, reactionsCount.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites commentsCount on every row with this id; a call that matches no row is not
   * reported.
   */
  public override suspend fun setCommentsCount(postId: String, commentsCount: Int) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE posts SET commentsCount = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, commentsCount.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike getRepostsCount and getReactionsCount, a missing post gives null here rather than 0, so
   * callers can tell an absent post from a zero count.
   */
  public override suspend fun getCommentsCount(postId: String): Int? {
    val _cmdResult: Int? = performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT commentsCount FROM posts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, postId)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    return _cmdResult
  }

  /**
   * Same id-only overwrite as setCommentsCount, applied to repostsCount.
   */
  public override suspend fun setRepostsCount(postId: String, repostsCount: Int) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE posts SET repostsCount = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, repostsCount.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same id-only overwrite, applied to sharesCount.
   */
  public override suspend fun setSharesCount(postId: String, sharesCount: Int) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE posts SET sharesCount = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sharesCount.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the post from every feed, since only id is matched.
   */
  public override suspend fun deletePost(postId: String) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM posts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets views on every row with this id and leaves impressions unchanged.
   */
  public override suspend fun setViewsCount(postId: String, views: Int) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE posts SET views = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, views.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, postId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches on authorId, so one call sets authorIsFollowing (stored as 1 or 0) on all of that
   * author's posts across every feed.
   */
  public override suspend fun setFollowingForAuthor(authorId: String, isFollowing: Boolean) {
    val _cmdResult: Unit = performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE posts SET authorIsFollowing = ? WHERE authorId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, if (isFollowing) 1L else 0L)
        _argIndex = 2
        _stmt.bindText(_argIndex, authorId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because this DAO builds its own Converters in __converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
