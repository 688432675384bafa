/*
 * Implements the notification cache DAO on a Room database. Writes go through performSuspending as
 * write transactions, and reads go through it as read-only calls with no transaction. upsertAll
 * uses a paired adapter that tries the INSERT first and, when the id already exists, runs the
 * UPDATE keyed by that id. The database handle is shared with NotificationPagingSource, which
 * pages the same table in ascending pageOrder.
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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "UNREACHABLE_CODE")
public class NotificationDao_Impl(
  __db: RoomDatabase,
) : NotificationDao {
  /**
   * Internal rather than private so that NotificationPagingSource can run its row queries through
   * the same database.
   */
  internal val __db: RoomDatabase

  /**
   * Pairs the insert adapter with the update adapter, so one call either adds a row or overwrites
   * the row that has the same id.
   */
  private val __upsertAdapterOfNotificationEntity: EntityUpsertAdapter<NotificationEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfNotificationEntity = EntityUpsertAdapter<NotificationEntity>(object :
        EntityInsertAdapter<NotificationEntity>() {
      // The column order here sets the placeholder indices 1 to 12 that bind fills, so the two
      // must change together.
      override fun createQuery(): String =
          "INSERT INTO `notification_cache` (`id`,`type`,`postType`,`actorId`,`actorName`,`actorUsername`,`actorProfileImage`,`postId`,`postTitle`,`isRead`,`createdAt`,`pageOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        val _tmpPostType: String? = entity.postType
        if (_tmpPostType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPostType)
        }
        val _tmpActorId: String? = entity.actorId
        if (_tmpActorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpActorId)
        }
        val _tmpActorName: String? = entity.actorName
        if (_tmpActorName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpActorName)
        }
        val _tmpActorUsername: String? = entity.actorUsername
        if (_tmpActorUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpActorUsername)
        }
        val _tmpActorProfileImage: String? = entity.actorProfileImage
        if (_tmpActorProfileImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpActorProfileImage)
        }
        val _tmpPostId: String? = entity.postId
        if (_tmpPostId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPostId)
        }
        val _tmpPostTitle: String? = entity.postTitle
        if (_tmpPostTitle == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPostTitle)
        }
        // SQLite holds the flag as an integer, so true is stored as 1 and false as 0.
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCreatedAt)
        }
        statement.bindLong(12, entity.pageOrder)
      }
    }, object : EntityDeleteOrUpdateAdapter<NotificationEntity>() {
      // The 13th placeholder, in the WHERE clause, gets the same id as the 1st, so a matched row
      // keeps its id and has every other column replaced.
      override fun createQuery(): String =
          "UPDATE `notification_cache` SET `id` = ?,`type` = ?,`postType` = ?,`actorId` = ?,`actorName` = ?,`actorUsername` = ?,`actorProfileImage` = ?,`postId` = ?,`postTitle` = ?,`isRead` = ?,`createdAt` = ?,`pageOrder` = ? WHERE `id` = ?"

      override fun bind(statement: SQLiteStatement, entity: NotificationEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        val _tmpPostType: String? = entity.postType
        if (_tmpPostType == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPostType)
        }
        val _tmpActorId: String? = entity.actorId
        if (_tmpActorId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpActorId)
        }
        val _tmpActorName: String? = entity.actorName
        if (_tmpActorName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpActorName)
        }
        val _tmpActorUsername: String? = entity.actorUsername
        if (_tmpActorUsername == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpActorUsername)
        }
        val _tmpActorProfileImage: String? = entity.actorProfileImage
        if (_tmpActorProfileImage == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpActorProfileImage)
        }
        val _tmpPostId: String? = entity.postId
        if (_tmpPostId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPostId)
        }
        val _tmpPostTitle: String? = entity.postTitle
        if (_tmpPostTitle == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpPostTitle)
        }
        val _tmp: Int = if (entity.isRead) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpCreatedAt)
        }
        statement.bindLong(12, entity.pageOrder)
        // Binds the key for the WHERE clause; without it the UPDATE would have an unbound
        // placeholder.
        statement.bindText(13, entity.id)
      }
    })
  }

  /**
   * The whole list is written in one transaction, with new ids inserted and existing ids
   * overwritten.
   */
  public override suspend fun upsertAll(notifications: List<NotificationEntity>): Unit {
    performSuspending(__db, false, true) { _connection ->
      __upsertAdapterOfNotificationEntity.upsert(_connection, notifications)
    }
  }

  /**
   * Each call builds a new source over the same ordered query. The table name is passed so that
   * the paging base class can watch notification_cache and invalidate when it changes.
   */
  public override fun pagingSource(): PagingSource<Int, NotificationEntity> {
    val _sql: String = "SELECT * FROM notification_cache ORDER BY pageOrder ASC"
    val _statement: RoomRawQuery = RoomRawQuery(_sql)
    return NotificationPagingSource(_statement, this, __db, "notification_cache")
  }

  /**
   * An id that is not in the table updates zero rows and raises no error.
   */
  public override suspend fun markRead(id: String): Unit {
    val _arg: String = id
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE notification_cache SET isRead = 1 WHERE id = ?"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, _arg)
        _stmt.step()
      }
    }
  }

  /**
   * Sets every cached row to read with one statement inside a transaction.
   */
  public override suspend fun markAllRead(): Unit {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "UPDATE notification_cache SET isRead = 1"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * MAX over an empty table still returns one row, holding NULL, so the result is null rather than
   * 0. With pageOrder values 0, 1 and 2 it returns 2.
   */
  public override suspend fun getMaxPageOrder(): Long? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT MAX(pageOrder) FROM notification_cache"
    _connection.prepare(_sql).use { _stmt ->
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
    }
  }

  /**
   * Builds a map from id to read flag. A NULL isRead raises an error instead of defaulting to
   * false. A repeated id would keep its first row, but id is the primary key, so each key appears
   * once.
   */
  public override suspend fun getReadFlags(): Map<String, Boolean> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT id, isRead FROM notification_cache"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
      val _result: MutableMap<String, Boolean> = mutableMapOf<String, Boolean>()
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        val _value: Boolean
        if (_stmt.isNull(_columnIndexOfIsRead)) {
          error("The column(s) of the map value object of type '[@MapColumn(\"isRead\")] Boolean' are NULL but the map's value type argument expect it to be NON-NULL")
        }
        val _tmp: Int
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        _tmp = _stmt.getLong(_columnIndexOfIsRead).toInt()
        _value = _tmp != 0
        if (!_result.containsKey(_key)) {
          _result.put(_key, _value)
        }
      }
      _result
    }
  }

  /**
   * Removes every cached notification, which leaves getMaxPageOrder returning null until rows are
   * upserted again.
   */
  public override suspend fun clear(): Unit {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM notification_cache"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public companion object {
    /**
     * The DAO itself needs no type converters, since every column binds directly as text or an
     * integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
