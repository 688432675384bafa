/*
 * Keeps one pagination cursor per notification id in the `notification_remote_keys` table, using
 * Room's suspending connection API. `upsertAll` writes a batch, `keyFor` reads one id's cursor
 * back, and `clear` empties the table. Each call goes through `performSuspending` on the shared
 * database: reads are read-only and outside a transaction, while writes run as a transaction. Each
 * prepared statement is closed in a `finally` block once it has run.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "RedundantNullableReturnType", "NAME_SHADOWING")
public class NotificationRemoteKeyDao_Impl(
  private val __db: RoomDatabase,
) : NotificationRemoteKeyDao {
  private val upsertAdapter: EntityUpsertAdapter<NotificationRemoteKey>
  init {
    // Upsert runs the INSERT first; when it fails on the primary key, the UPDATE adapter rewrites
    // that row instead, so a repeated `notificationId` replaces its cursor rather than adding a
    // second row.
    this.upsertAdapter = EntityUpsertAdapter<NotificationRemoteKey>(object : EntityInsertAdapter<NotificationRemoteKey>() {
      protected override fun createQuery(): String =
          "INSERT INTO `notification_remote_keys` (`notificationId`,`nextCursor`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationRemoteKey) {
        statement.bindText(1, entity.notificationId)
        val _tmpNextCursor: String? = entity.nextCursor
        // A null cursor is bound as SQL NULL, which `keyFor` turns back into a null `nextCursor`.
        if (_tmpNextCursor == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextCursor)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<NotificationRemoteKey>() {
      protected override fun createQuery(): String =
          "UPDATE `notification_remote_keys` SET `notificationId` = ?,`nextCursor` = ? WHERE `notificationId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotificationRemoteKey) {
        statement.bindText(1, entity.notificationId)
        val _tmpNextCursor: String? = entity.nextCursor
        if (_tmpNextCursor == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpNextCursor)
        }
        // The third placeholder is the WHERE key; it gets the same id as the SET, so the key
        // itself never changes.
        statement.bindText(3, entity.notificationId)
      }
    })
  }

  /**
   * The whole list is upserted inside one write transaction.
   */
  public override suspend fun upsertAll(list: List<NotificationRemoteKey>): Unit = performSuspending(__db, false, true) { _connection ->
    upsertAdapter.upsert(_connection, list)
  }

  public override suspend fun keyFor(notificationId: String): NotificationRemoteKey? {
    val _sql: String = "SELECT * FROM notification_remote_keys WHERE notificationId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, notificationId)
        val _columnIndexOfNotificationId: Int = getColumnIndexOrThrow(_stmt, "notificationId")
        val _columnIndexOfNextCursor: Int = getColumnIndexOrThrow(_stmt, "nextCursor")
        val _result: NotificationRemoteKey?
        if (_stmt.step()) {
          val _tmpNotificationId: String = _stmt.getText(_columnIndexOfNotificationId)
          val _tmpNextCursor: String?
          if (_stmt.isNull(_columnIndexOfNextCursor)) {
            _tmpNextCursor = null
          } else {
            _tmpNextCursor = _stmt.getText(_columnIndexOfNextCursor)
          }
          _result = NotificationRemoteKey(_tmpNotificationId, _tmpNextCursor)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clear() {
    val _sql: String = "DELETE FROM notification_remote_keys"
    // Deletes every stored cursor in one write transaction, whatever the ids.
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Both columns are plain strings, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
