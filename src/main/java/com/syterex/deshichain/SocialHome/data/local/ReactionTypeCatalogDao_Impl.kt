/*
 * Stores and reads the cached reaction type catalog in the reaction_type_catalog table. upsertAll
 * writes catalog rows, inserting each one and updating by id when that id already exists. observe
 * exposes a Flow of only the active rows, ordered by sortOrder, and re-runs its query whenever the
 * table changes. Booleans are stored as the integers 1 and 0 and read back with nonzero meaning
 * true. The binding in the adapters and the isActive = 1 filter in observe must therefore keep the
 * same encoding.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.util.performSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class ReactionTypeCatalogDao_Impl(
  __db: RoomDatabase,
) : ReactionTypeCatalogDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfReactionTypeCatalogEntity: EntityUpsertAdapter<ReactionTypeCatalogEntity>

  init {
    this.__db = __db
    // Insert-then-update pairing: on a conflict for an existing id, the update statement
    // overwrites every column of that row with the entity's values.
    this.__upsertAdapterOfReactionTypeCatalogEntity = EntityUpsertAdapter<ReactionTypeCatalogEntity>(object :
        EntityInsertAdapter<ReactionTypeCatalogEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `reaction_type_catalog` (`id`,`slug`,`name`,`assetUrl`,`sortOrder`,`isActive`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReactionTypeCatalogEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.slug)
        statement.bindText(3, entity.name)
        val _tmpAssetUrl: String? = entity.assetUrl
        if (_tmpAssetUrl == null) {
          // A null assetUrl becomes SQL NULL, and observe reads it back as null.
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAssetUrl)
        }
        // sortOrder is widened to Long for binding, and observe narrows it back with toInt, so any
        // Int value round-trips unchanged.
        statement.bindLong(5, entity.sortOrder.toLong())
        // isActive is encoded as 1 or 0. Because observe selects only rows equal to 1, a row
        // stored with false stays in the table but never reaches observers.
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<ReactionTypeCatalogEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `reaction_type_catalog` SET `id` = ?,`slug` = ?,`name` = ?,`assetUrl` = ?,`sortOrder` = ?,`isActive` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ReactionTypeCatalogEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.slug)
        statement.bindText(3, entity.name)
        val _tmpAssetUrl: String? = entity.assetUrl
        if (_tmpAssetUrl == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAssetUrl)
        }
        statement.bindLong(5, entity.sortOrder.toLong())
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // Parameter 7 fills the WHERE id, so the update touches only the row whose id matches the
        // entity.
        statement.bindText(7, entity.id)
      }
    })
  }

  /**
   * Runs as a write in a transaction. The change to reaction_type_catalog then lets observe emit a
   * fresh list.
   */
  public override suspend fun upsertAll(rows: List<ReactionTypeCatalogEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfReactionTypeCatalogEntity.upsert(_connection, rows)
  }

  public override fun observe(): Flow<List<ReactionTypeCatalogEntity>> {
    val _sql: String = "SELECT * FROM reaction_type_catalog WHERE isActive = 1 ORDER BY sortOrder"
    // createFlow watches reaction_type_catalog and re-runs the block after each change to it,
    // emitting a new list every time. The false argument leaves the read outside a transaction.
    return createFlow(__db, false, arrayOf("reaction_type_catalog"), {
          _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfAssetUrl: Int = getColumnIndexOrThrow(_stmt, "assetUrl")
          val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
          val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
          val _result: MutableList<ReactionTypeCatalogEntity> = mutableListOf<ReactionTypeCatalogEntity>()
          // Each step yields one row; an empty table, or a table with no active rows, gives an
          // empty list rather than null.
          while (_stmt.step()) {
            val _item: ReactionTypeCatalogEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpSlug: String
            _tmpSlug = _stmt.getText(_columnIndexOfSlug)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpAssetUrl: String?
            if (_stmt.isNull(_columnIndexOfAssetUrl)) {
              _tmpAssetUrl = null
            } else {
              _tmpAssetUrl = _stmt.getText(_columnIndexOfAssetUrl)
            }
            val _tmpSortOrder: Int
            _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
            val _tmpIsActive: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
            // Any nonzero value reads as true, so a stored 1 maps back to true and 0 to false.
            _tmpIsActive = _tmp != 0
            _item = ReactionTypeCatalogEntity(id = _tmpId, slug = _tmpSlug, name = _tmpName, assetUrl = _tmpAssetUrl,
                sortOrder = _tmpSortOrder, isActive = _tmpIsActive)
            _result.add(_item)
          }
          _result
        } finally {
          // Closing in finally releases the statement on every run of the flow, even when a column
          // lookup throws.
          _stmt.close()
        }
      })
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
