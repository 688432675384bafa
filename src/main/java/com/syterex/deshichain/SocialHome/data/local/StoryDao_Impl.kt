/*
 * Caches story rows in the story_cache table of a RoomDatabase and reads them back as StoryEntity
 * objects. Every write of whole entities goes through one upsert adapter, which inserts a row or
 * updates it when its id already exists. markAuthorSeen and clear each run a single SQL statement.
 * Each read prepares a statement on the connection Room passes in, maps every row column by column
 * into a StoryEntity, and closes the statement in a finally block. observeAll wraps that mapping
 * in a Flow that runs the query again when story_cache changes, while getAllOnce and getForAuthor
 * read once.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
class StoryDao_Impl(
  private val __db: RoomDatabase,
) : StoryDao {
  /**
   * Built once in init and shared by every upsertAll call; it pairs the INSERT adapter with the
   * UPDATE adapter below.
   */
  private val upsertAdapterOfStoryEntity: EntityUpsertAdapter<StoryEntity>

  init {
    // EntityUpsertAdapter tries the INSERT first and falls back to the UPDATE when the insert hits
    // a primary-key conflict. For example, upserting ids "a" (already stored) and "b" (new)
    // updates the "a" row in place and inserts "b".
    this.upsertAdapterOfStoryEntity = EntityUpsertAdapter<StoryEntity>(object : EntityInsertAdapter<StoryEntity>() {
      // The column order here fixes the bind indices 1 to 11 used in bind; adding or reordering a
      // column means changing both together.
      protected override fun createQuery(): String =
          "INSERT INTO `story_cache` (`id`,`authorId`,`authorName`,`authorUsername`,`authorProfileImage`,`mediaUrl`,`caption`,`createdAt`,`hasUnseen`,`groupOrder`,`storyOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Non-null fields are bound directly, and each nullable field is bound as SQL NULL when
      // absent, so nulls survive the round trip to the read methods.
      protected override fun bind(statement: SQLiteStatement, `entity`: StoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.authorId)
        statement.bindText(3, entity.authorName)
        val _tmpAuthorUsername: String? = entity.authorUsername
        if (_tmpAuthorUsername == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAuthorUsername)
        }
        val _tmpAuthorProfileImage: String? = entity.authorProfileImage
        if (_tmpAuthorProfileImage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAuthorProfileImage)
        }
        val _tmpMediaUrl: String? = entity.mediaUrl
        if (_tmpMediaUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMediaUrl)
        }
        val _tmpCaption: String? = entity.caption
        if (_tmpCaption == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCaption)
        }
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCreatedAt)
        }
        // SQLite has no boolean type, so hasUnseen is stored as the integer 1 for true and 0 for
        // false.
        val _tmp: Int = if (entity.hasUnseen) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        // groupOrder and storyOrder are widened from Int to Long for bindLong; the read methods
        // narrow them back with toInt().
        statement.bindLong(10, entity.groupOrder.toLong())
        statement.bindLong(11, entity.storyOrder.toLong())
      }
    }, object : EntityDeleteOrUpdateAdapter<StoryEntity>() {
      // Every column, including id, is rewritten, and the row to change is picked by a twelfth
      // placeholder in the WHERE clause.
      protected override fun createQuery(): String =
          "UPDATE `story_cache` SET `id` = ?,`authorId` = ?,`authorName` = ?,`authorUsername` = ?,`authorProfileImage` = ?,`mediaUrl` = ?,`caption` = ?,`createdAt` = ?,`hasUnseen` = ?,`groupOrder` = ?,`storyOrder` = ? WHERE `id` = ?"

      // Indices 1 to 11 are bound exactly as in the INSERT, so the two adapters store the same
      // values for the same entity.
      protected override fun bind(statement: SQLiteStatement, `entity`: StoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.authorId)
        statement.bindText(3, entity.authorName)
        val _tmpAuthorUsername: String? = entity.authorUsername
        if (_tmpAuthorUsername == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpAuthorUsername)
        }
        val _tmpAuthorProfileImage: String? = entity.authorProfileImage
        if (_tmpAuthorProfileImage == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpAuthorProfileImage)
        }
        val _tmpMediaUrl: String? = entity.mediaUrl
        if (_tmpMediaUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpMediaUrl)
        }
        val _tmpCaption: String? = entity.caption
        if (_tmpCaption == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCaption)
        }
        val _tmpCreatedAt: String? = entity.createdAt
        if (_tmpCreatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCreatedAt)
        }
        val _tmp: Int = if (entity.hasUnseen) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        statement.bindLong(10, entity.groupOrder.toLong())
        statement.bindLong(11, entity.storyOrder.toLong())
        // The twelfth placeholder is the WHERE id; because it is bound from the same entity.id as
        // index 1, the update never changes the key of the row it targets.
        statement.bindText(12, entity.id)
      }
    })
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true), so the whole list is stored
   * together or, if a statement throws, none of it is. An empty list writes nothing.
   */
  public override suspend fun upsertAll(list: List<StoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    this.upsertAdapterOfStoryEntity.upsert(_connection, list)
  }

  /**
   * Runs the StoryDao default body of replaceAll inside one suspending transaction, so all of its
   * database calls commit together or roll back together.
   */
  public override suspend fun replaceAll(list: List<StoryEntity>): Unit = performInTransactionSuspending(__db) {
    super@StoryDao_Impl.replaceAll(list)
  }

  /**
   * The Flow is registered on the story_cache table, so any write through this DAO (upsert,
   * markAuthorSeen, clear, replaceAll) makes it query again and emit a fresh list; after clear it
   * emits an empty list.
   */
  public override fun observeAll(): Flow<List<StoryEntity>> {
    // Sorts by group first, then by story within the group. For example, rows with (groupOrder,
    // storyOrder) of (1,0), (0,2) and (0,1) come out as (0,1), (0,2), (1,0).
    val _sql: String = "SELECT * FROM story_cache ORDER BY groupOrder ASC, storyOrder ASC"
    return createFlow(__db, false, arrayOf("story_cache")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The statement is closed in finally, so it is released even when a column lookup or a row
      // read throws.
      try {
        // Column positions are looked up by name once per query instead of once per row;
        // getColumnIndexOrThrow throws if the table lacks a named column, which stops a schema
        // mismatch before any row is mapped.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "authorUsername")
        val _columnIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(_stmt, "authorProfileImage")
        val _columnIndexOfMediaUrl: Int = getColumnIndexOrThrow(_stmt, "mediaUrl")
        val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasUnseen: Int = getColumnIndexOrThrow(_stmt, "hasUnseen")
        val _columnIndexOfGroupOrder: Int = getColumnIndexOrThrow(_stmt, "groupOrder")
        val _columnIndexOfStoryOrder: Int = getColumnIndexOrThrow(_stmt, "storyOrder")
        val _result: MutableList<StoryEntity> = mutableListOf<StoryEntity>()
        // step() moves to the next row and returns false once the rows run out, so an empty table
        // yields an empty list rather than null.
        while (_stmt.step()) {
          val _item: StoryEntity
          val _tmpId: String
          // id, authorId and authorName are read without a null check because StoryEntity declares
          // them non-null.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAuthorUsername: String?
          if (_stmt.isNull(_columnIndexOfAuthorUsername)) {
            _tmpAuthorUsername = null
          } else {
            _tmpAuthorUsername = _stmt.getText(_columnIndexOfAuthorUsername)
          }
          val _tmpAuthorProfileImage: String?
          if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
            _tmpAuthorProfileImage = null
          } else {
            _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage)
          }
          val _tmpMediaUrl: String?
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl)
          }
          val _tmpCaption: String?
          if (_stmt.isNull(_columnIndexOfCaption)) {
            _tmpCaption = null
          } else {
            _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpHasUnseen: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasUnseen).toInt()
          // Any nonzero stored value reads as true: 1 gives true and 0 gives false, matching what
          // the adapters bind.
          _tmpHasUnseen = _tmp != 0
          val _tmpGroupOrder: Int
          // Stored integers come back as Long and are narrowed to Int to fit StoryEntity.
          _tmpGroupOrder = _stmt.getLong(_columnIndexOfGroupOrder).toInt()
          val _tmpStoryOrder: Int
          _tmpStoryOrder = _stmt.getLong(_columnIndexOfStoryOrder).toInt()
          _item =
              StoryEntity(_tmpId,_tmpAuthorId,_tmpAuthorName,_tmpAuthorUsername,_tmpAuthorProfileImage,_tmpMediaUrl,_tmpCaption,_tmpCreatedAt,_tmpHasUnseen,_tmpGroupOrder,_tmpStoryOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads once as a read-only operation (true) without a transaction (false), and returns the same
   * ordering as observeAll with no further updates.
   */
  public override suspend fun getAllOnce(): List<StoryEntity> {
    val _sql: String = "SELECT * FROM story_cache ORDER BY groupOrder ASC, storyOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "authorUsername")
        val _columnIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(_stmt, "authorProfileImage")
        val _columnIndexOfMediaUrl: Int = getColumnIndexOrThrow(_stmt, "mediaUrl")
        val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasUnseen: Int = getColumnIndexOrThrow(_stmt, "hasUnseen")
        val _columnIndexOfGroupOrder: Int = getColumnIndexOrThrow(_stmt, "groupOrder")
        val _columnIndexOfStoryOrder: Int = getColumnIndexOrThrow(_stmt, "storyOrder")
        val _result: MutableList<StoryEntity> = mutableListOf<StoryEntity>()
        while (_stmt.step()) {
          val _item: StoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAuthorUsername: String?
          if (_stmt.isNull(_columnIndexOfAuthorUsername)) {
            _tmpAuthorUsername = null
          } else {
            _tmpAuthorUsername = _stmt.getText(_columnIndexOfAuthorUsername)
          }
          val _tmpAuthorProfileImage: String?
          if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
            _tmpAuthorProfileImage = null
          } else {
            _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage)
          }
          val _tmpMediaUrl: String?
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl)
          }
          val _tmpCaption: String?
          if (_stmt.isNull(_columnIndexOfCaption)) {
            _tmpCaption = null
          } else {
            _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpHasUnseen: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasUnseen).toInt()
          _tmpHasUnseen = _tmp != 0
          val _tmpGroupOrder: Int
          _tmpGroupOrder = _stmt.getLong(_columnIndexOfGroupOrder).toInt()
          val _tmpStoryOrder: Int
          _tmpStoryOrder = _stmt.getLong(_columnIndexOfStoryOrder).toInt()
          _item =
              StoryEntity(_tmpId,_tmpAuthorId,_tmpAuthorName,_tmpAuthorUsername,_tmpAuthorProfileImage,_tmpMediaUrl,_tmpCaption,_tmpCreatedAt,_tmpHasUnseen,_tmpGroupOrder,_tmpStoryOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only one author's stories, ordered by storyOrder alone; groupOrder is not used because
   * all returned rows share the same authorId. An unknown authorId returns an empty list.
   */
  public override suspend fun getForAuthor(authorId: String): List<StoryEntity> {
    val _sql: String = "SELECT * FROM story_cache WHERE authorId = ? ORDER BY storyOrder ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite bind indices start at 1, so the single placeholder in the WHERE clause is index
        // 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, authorId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(_stmt, "authorId")
        val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(_stmt, "authorName")
        val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(_stmt, "authorUsername")
        val _columnIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(_stmt, "authorProfileImage")
        val _columnIndexOfMediaUrl: Int = getColumnIndexOrThrow(_stmt, "mediaUrl")
        val _columnIndexOfCaption: Int = getColumnIndexOrThrow(_stmt, "caption")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfHasUnseen: Int = getColumnIndexOrThrow(_stmt, "hasUnseen")
        val _columnIndexOfGroupOrder: Int = getColumnIndexOrThrow(_stmt, "groupOrder")
        val _columnIndexOfStoryOrder: Int = getColumnIndexOrThrow(_stmt, "storyOrder")
        val _result: MutableList<StoryEntity> = mutableListOf<StoryEntity>()
        while (_stmt.step()) {
          val _item: StoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpAuthorId: String
          _tmpAuthorId = _stmt.getText(_columnIndexOfAuthorId)
          val _tmpAuthorName: String
          _tmpAuthorName = _stmt.getText(_columnIndexOfAuthorName)
          val _tmpAuthorUsername: String?
          if (_stmt.isNull(_columnIndexOfAuthorUsername)) {
            _tmpAuthorUsername = null
          } else {
            _tmpAuthorUsername = _stmt.getText(_columnIndexOfAuthorUsername)
          }
          val _tmpAuthorProfileImage: String?
          if (_stmt.isNull(_columnIndexOfAuthorProfileImage)) {
            _tmpAuthorProfileImage = null
          } else {
            _tmpAuthorProfileImage = _stmt.getText(_columnIndexOfAuthorProfileImage)
          }
          val _tmpMediaUrl: String?
          if (_stmt.isNull(_columnIndexOfMediaUrl)) {
            _tmpMediaUrl = null
          } else {
            _tmpMediaUrl = _stmt.getText(_columnIndexOfMediaUrl)
          }
          val _tmpCaption: String?
          if (_stmt.isNull(_columnIndexOfCaption)) {
            _tmpCaption = null
          } else {
            _tmpCaption = _stmt.getText(_columnIndexOfCaption)
          }
          val _tmpCreatedAt: String?
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmpCreatedAt = null
          } else {
            _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
          }
          val _tmpHasUnseen: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfHasUnseen).toInt()
          _tmpHasUnseen = _tmp != 0
          val _tmpGroupOrder: Int
          _tmpGroupOrder = _stmt.getLong(_columnIndexOfGroupOrder).toInt()
          val _tmpStoryOrder: Int
          _tmpStoryOrder = _stmt.getLong(_columnIndexOfStoryOrder).toInt()
          _item =
              StoryEntity(_tmpId,_tmpAuthorId,_tmpAuthorName,_tmpAuthorUsername,_tmpAuthorProfileImage,_tmpMediaUrl,_tmpCaption,_tmpCreatedAt,_tmpHasUnseen,_tmpGroupOrder,_tmpStoryOrder)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the unseen flag on every row of the given author in one statement; if no row matches,
   * nothing changes and no error is raised. The write also makes observeAll emit again.
   */
  public override suspend fun markAuthorSeen(authorId: String): Unit {
    val _sql: String = "UPDATE story_cache SET hasUnseen = 0 WHERE authorId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, authorId)
        // A single step() runs the UPDATE; there are no result rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of story_cache in one write; calling it on an empty table has no effect.
   */
  public override suspend fun clear(): Unit {
    val _sql: String = "DELETE FROM story_cache"
    return performSuspending(__db, false, true) { _connection ->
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
     * Returns no converter classes, because every StoryEntity field is a String, Boolean or Int,
     * which the bind and read code above handles directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
