/*
 * Keeps per-post paging cursors in the post_remote_keys table, where each key is a post id paired
 * with a feed type. upsertAll writes keys by inserting each one. When a row already exists, it
 * falls back to an update that matches on both postId and feedType. keyFor reads one key back, and
 * clear drops every key of a single feed type. Every method runs its SQL on a connection from
 * performSuspending, so callers must invoke them from a coroutine.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.util.performSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass

public class PostRemoteKeyDao_Impl(
  __db: RoomDatabase,
) : PostRemoteKeyDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfPostRemoteKey: EntityUpsertAdapter<PostRemoteKey>

  init {
    this.__db = __db
    // The upsert adapter first tries the insert statement for each entity. If that hits a
    // uniqueness conflict, it writes the same entity again through the update statement below.
    this.__upsertAdapterOfPostRemoteKey = EntityUpsertAdapter<PostRemoteKey>(object :
        EntityInsertAdapter<PostRemoteKey>() {
      protected override fun createQuery(): String =
          "INSERT INTO `post_remote_keys` (`postId`,`feedType`,`nextCursor`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PostRemoteKey) {
        statement.bindText(1, entity.postId)
        statement.bindText(2, entity.feedType)
        val _tmpNextCursor: String? = entity.nextCursor
        // A null cursor is stored as SQL NULL rather than as text, and keyFor turns it back into
        // null.
        if (_tmpNextCursor == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNextCursor)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<PostRemoteKey>() {
      protected override fun createQuery(): String =
          "UPDATE `post_remote_keys` SET `postId` = ?,`feedType` = ?,`nextCursor` = ? WHERE `postId` = ? AND `feedType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PostRemoteKey) {
        statement.bindText(1, entity.postId)
        statement.bindText(2, entity.feedType)
        val _tmpNextCursor: String? = entity.nextCursor
        if (_tmpNextCursor == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNextCursor)
        }
        // Parameters 4 and 5 repeat the key in the WHERE clause, so a row is updated only when
        // both its postId and its feedType match the entity.
        statement.bindText(4, entity.postId)
        statement.bindText(5, entity.feedType)
      }
    })
  }

  /**
   * Runs as a write inside a transaction, so the whole list is stored together; an empty list
   * writes nothing.
   */
  public override suspend fun upsertAll(keys: List<PostRemoteKey>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPostRemoteKey.upsert(_connection, keys)
  }

  /**
   * Opened read-only and outside a transaction. It returns the first matching row, or null when no
   * key is stored for that pair, for example keyFor("p1", "home") on an empty table.
   */
  public override suspend fun keyFor(postId: String, feedType: String): PostRemoteKey? = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "SELECT * FROM post_remote_keys WHERE postId = ? AND feedType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, postId)
      _stmt.bindText(2, feedType)
      // Column positions are looked up by name once, before stepping, and a missing column throws
      // instead of reading the wrong field.
      val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "postId")
      val _columnIndexOfFeedType: Int = getColumnIndexOrThrow(_stmt, "feedType")
      val _columnIndexOfNextCursor: Int = getColumnIndexOrThrow(_stmt, "nextCursor")
      val _result: PostRemoteKey?
      if (_stmt.step()) {
        val _tmpPostId: String
        _tmpPostId = _stmt.getText(_columnIndexOfPostId)
        val _tmpFeedType: String
        _tmpFeedType = _stmt.getText(_columnIndexOfFeedType)
        val _tmpNextCursor: String?
        if (_stmt.isNull(_columnIndexOfNextCursor)) {
          _tmpNextCursor = null
        } else {
          _tmpNextCursor = _stmt.getText(_columnIndexOfNextCursor)
        }
        _result = PostRemoteKey(postId = _tmpPostId, feedType = _tmpFeedType, nextCursor = _tmpNextCursor)
      } else {
        _result = null
      }
      return@performSuspending _result
    } finally {
      // Closing in finally releases the statement whether the read returns or throws.
      _stmt.close()
    }
  }

  /**
   * Deletes keys for the given feed type only; keys stored under any other feed type keep their
   * cursors.
   */
  public override suspend fun clear(feedType: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM post_remote_keys WHERE feedType = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindText(1, feedType)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
