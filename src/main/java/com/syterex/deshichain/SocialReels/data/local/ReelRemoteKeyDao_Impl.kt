/*
 * Implements the reel remote key DAO on Room's connection API: bulk upsert, full clear and lookup
 * by reel id. Each call runs through performSuspending; the two writes ask for a write
 * transaction, and the lookup asks for a read-only connection. Upserts go through an adapter that
 * pairs the insert and update adapters, so each key is inserted or overwritten by reelId.
 */
package com.syterex.deshichain.SocialReels.data.local

import androidx.room.util.performSuspending
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ReelRemoteKeyDao_Impl(
  __db: RoomDatabase,
) : ReelRemoteKeyDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfReelRemoteKey: EntityUpsertAdapter<ReelRemoteKey>
  init {
    this.__db = __db
    // Room's upsert adapter tries the insert first and falls back to the update when the primary
    // key already exists.
    this.__upsertAdapterOfReelRemoteKey = EntityUpsertAdapter<ReelRemoteKey>(ReelRemoteKeyInsertAdapter(), ReelRemoteKeyUpdateAdapter())
  }

  public override suspend fun upsertAll(keys: List<ReelRemoteKey>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfReelRemoteKey.upsert(_connection, keys)
  }

  public override suspend fun clear() {
    // Has no WHERE clause, so every stored key is removed.
    val _sql: String = "DELETE FROM reel_remote_keys"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun keyFor(reelId: String): ReelRemoteKey? {
    val _sql: String = "SELECT * FROM reel_remote_keys WHERE reelId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, reelId)
        val _columnIndexOfReelId: Int = getColumnIndexOrThrow(_stmt, "reelId")
        val _columnIndexOfNextCursor: Int = getColumnIndexOrThrow(_stmt, "nextCursor")
        val _result: ReelRemoteKey?
        if (_stmt.step()) {
          val _tmpReelId: String = _stmt.getText(_columnIndexOfReelId)
          // The nextCursor column is nullable, so NULL is checked before reading text.
          val _tmpNextCursor: String? = if (_stmt.isNull(_columnIndexOfNextCursor)) null else _stmt.getText(_columnIndexOfNextCursor)
          _result = ReelRemoteKey(_tmpReelId, _tmpNextCursor)
        } else {
          // A missing reel id yields null rather than throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
