/*
 * Serves pages of notification_cache rows for Paging. LimitOffsetPagingSource handles the page
 * windows and invalidation on the listed tables. For each page it hands convertRows a query, which
 * runs on the DAO's database and maps every row into a NotificationEntity.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "UNREACHABLE_CODE")
public class NotificationPagingSource(
  queryProvider: RoomRawQuery,
  private val dao: NotificationDao_Impl,
  db: RoomDatabase,
  vararg tables: String,
) : LimitOffsetPagingSource<NotificationEntity>(queryProvider, db, *tables) {

  /**
   * Runs read-only with no transaction on the same database handle the DAO uses for its other
   * reads.
   */
  protected override suspend fun convertRows(sqLiteQuery: RoomRawQuery, itemCount: Int):
      List<NotificationEntity> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(sqLiteQuery.sql)
    // Applies the query's parameter bindings before stepping, so that any placeholders the query
    // carries are filled.
    sqLiteQuery.getBindingFunction().invoke(_stmt)
    try {
      // Each column index is looked up once by name, before the loop, and a missing column throws
      // at once rather than giving wrong fields.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfPostType: Int = getColumnIndexOrThrow(_stmt, "postType")
      val _columnIndexOfActorId: Int = getColumnIndexOrThrow(_stmt, "actorId")
      val _columnIndexOfActorName: Int = getColumnIndexOrThrow(_stmt, "actorName")
      val _columnIndexOfActorUsername: Int = getColumnIndexOrThrow(_stmt, "actorUsername")
      val _columnIndexOfActorProfileImage: Int = getColumnIndexOrThrow(_stmt, "actorProfileImage")
      val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "postId")
      val _columnIndexOfPostTitle: Int = getColumnIndexOrThrow(_stmt, "postTitle")
      val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfPageOrder: Int = getColumnIndexOrThrow(_stmt, "pageOrder")
      val _result: MutableList<NotificationEntity> = mutableListOf<NotificationEntity>()
      while (_stmt.step()) {
        val _item: NotificationEntity
        val _tmpId: String
        // id and type are read without a null check, because the entity declares them non-null.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpType: String
        _tmpType = _stmt.getText(_columnIndexOfType)
        val _tmpPostType: String?
        if (_stmt.isNull(_columnIndexOfPostType)) {
          _tmpPostType = null
        } else {
          _tmpPostType = _stmt.getText(_columnIndexOfPostType)
        }
        val _tmpActorId: String?
        if (_stmt.isNull(_columnIndexOfActorId)) {
          _tmpActorId = null
        } else {
          _tmpActorId = _stmt.getText(_columnIndexOfActorId)
        }
        val _tmpActorName: String?
        if (_stmt.isNull(_columnIndexOfActorName)) {
          _tmpActorName = null
        } else {
          _tmpActorName = _stmt.getText(_columnIndexOfActorName)
        }
        val _tmpActorUsername: String?
        if (_stmt.isNull(_columnIndexOfActorUsername)) {
          _tmpActorUsername = null
        } else {
          _tmpActorUsername = _stmt.getText(_columnIndexOfActorUsername)
        }
        val _tmpActorProfileImage: String?
        if (_stmt.isNull(_columnIndexOfActorProfileImage)) {
          _tmpActorProfileImage = null
        } else {
          _tmpActorProfileImage = _stmt.getText(_columnIndexOfActorProfileImage)
        }
        val _tmpPostId: String?
        if (_stmt.isNull(_columnIndexOfPostId)) {
          _tmpPostId = null
        } else {
          _tmpPostId = _stmt.getText(_columnIndexOfPostId)
        }
        val _tmpPostTitle: String?
        if (_stmt.isNull(_columnIndexOfPostTitle)) {
          _tmpPostTitle = null
        } else {
          _tmpPostTitle = _stmt.getText(_columnIndexOfPostTitle)
        }
        val _tmpIsRead: Boolean
        val _tmp: Int
        // Any nonzero stored value maps to true, as in getReadFlags, so 1 gives true and 0 gives
        // false.
        _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
        _tmpIsRead = _tmp != 0
        val _tmpCreatedAt: String?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmpCreatedAt = null
        } else {
          _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
        }
        val _tmpPageOrder: Long
        // pageOrder comes back as stored, so items keep the ascending order of the paging query.
        _tmpPageOrder = _stmt.getLong(_columnIndexOfPageOrder)
        // The arguments must follow the NotificationEntity constructor order exactly, because they
        // are passed by position.
        _item =
            NotificationEntity(_tmpId,_tmpType,_tmpPostType,_tmpActorId,_tmpActorName,_tmpActorUsername,_tmpActorProfileImage,_tmpPostId,_tmpPostTitle,_tmpIsRead,_tmpCreatedAt,_tmpPageOrder)
        _result.add(_item)
      }
      _result
    } finally {
      // Closes the statement even when a column lookup or a row read throws.
      _stmt.close()
    }
  }
}
