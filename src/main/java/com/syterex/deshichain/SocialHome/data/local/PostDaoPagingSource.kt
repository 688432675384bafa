/*
 * Maps pages of the posts table into PostEntity objects for a Room LimitOffsetPagingSource. The
 * base class decides each page's limit and offset and hands convertRows a query that already
 * carries them. convertRows runs that query on the database held by the given PostDao_Impl,
 * resolves every column by name, and turns each row into one PostEntity. The table names passed in
 * are watched, so a write to them invalidates this source and paging reloads.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_CALL_OF_CONVERSION_METHOD")
public class PostDaoPagingSource(
  query: RoomRawQuery,
  dao: PostDao_Impl,
  db: RoomDatabase,
  vararg tables: String,
) : LimitOffsetPagingSource<PostEntity>(query, db, *tables) {
  /**
   * Kept for two things: its database handle (__db), which runs the page query, and its Converters
   * instance, which decodes the tags column.
   */
  private val dao: PostDao_Impl

  init {
    this.dao = dao
  }

  /**
   * Runs read-only outside a transaction (the true, false flags), then prepares, binds and steps
   * through every row. The returned list therefore holds exactly one page's rows in query order,
   * and an empty page yields an empty list.
   */
  public override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<PostEntity> = performSuspending(dao.__db, true, false) { _connection ->
    val sqLiteStatement: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Applies the query's bindings, such as the feedType argument set in
    // PostDao_Impl.pagingSource, before the first step; stepping first would run with unbound
    // placeholders.
    limitOffsetQuery.getBindingFunction().invoke(sqLiteStatement)
    try {
      // Indices are resolved by column name once per page instead of assumed from position,
      // because the query is SELECT *; a missing column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(sqLiteStatement, "id")
      val _columnIndexOfFeedType: Int = getColumnIndexOrThrow(sqLiteStatement, "feedType")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(sqLiteStatement, "title")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(sqLiteStatement, "content")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(sqLiteStatement, "type")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(sqLiteStatement, "category")
      val _columnIndexOfMediaUrl: Int = getColumnIndexOrThrow(sqLiteStatement, "mediaUrl")
      val _columnIndexOfViews: Int = getColumnIndexOrThrow(sqLiteStatement, "views")
      val _columnIndexOfImpressions: Int = getColumnIndexOrThrow(sqLiteStatement, "impressions")
      val _columnIndexOfTags: Int = getColumnIndexOrThrow(sqLiteStatement, "tags")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(sqLiteStatement, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(sqLiteStatement, "updatedAt")
      val _columnIndexOfAuthorId: Int = getColumnIndexOrThrow(sqLiteStatement, "authorId")
      val _columnIndexOfAuthorName: Int = getColumnIndexOrThrow(sqLiteStatement, "authorName")
      val _columnIndexOfAuthorUsername: Int = getColumnIndexOrThrow(sqLiteStatement, "authorUsername")
      val _columnIndexOfAuthorProfileImage: Int = getColumnIndexOrThrow(sqLiteStatement, "authorProfileImage")
      val _columnIndexOfAuthorLevel: Int = getColumnIndexOrThrow(sqLiteStatement, "authorLevel")
      val _columnIndexOfAuthorIsVerified: Int = getColumnIndexOrThrow(sqLiteStatement, "authorIsVerified")
      val _columnIndexOfAuthorIsFollowing: Int = getColumnIndexOrThrow(sqLiteStatement, "authorIsFollowing")
      val _columnIndexOfReactionsCount: Int = getColumnIndexOrThrow(sqLiteStatement, "reactionsCount")
      val _columnIndexOfCommentsCount: Int = getColumnIndexOrThrow(sqLiteStatement, "commentsCount")
      val _columnIndexOfRepostsCount: Int = getColumnIndexOrThrow(sqLiteStatement, "repostsCount")
      val _columnIndexOfSharesCount: Int = getColumnIndexOrThrow(sqLiteStatement, "sharesCount")
      val _columnIndexOfViewerReaction: Int = getColumnIndexOrThrow(sqLiteStatement, "viewerReaction")
      val _columnIndexOfPageOrder: Int = getColumnIndexOrThrow(sqLiteStatement, "pageOrder")
      val _result: MutableList<PostEntity> = mutableListOf()
      while (sqLiteStatement.step()) {
        val _item: PostEntity
        val _tmpId: String
        _tmpId = sqLiteStatement.getText(_columnIndexOfId)
        val _tmpFeedType: String
        _tmpFeedType = sqLiteStatement.getText(_columnIndexOfFeedType)
        val _tmpTitle: String
        _tmpTitle = sqLiteStatement.getText(_columnIndexOfTitle)
        val _tmpContent: String
        _tmpContent = sqLiteStatement.getText(_columnIndexOfContent)
        val _tmpType: String
        _tmpType = sqLiteStatement.getText(_columnIndexOfType)
        val _tmpCategory: String
        _tmpCategory = sqLiteStatement.getText(_columnIndexOfCategory)
        val _tmpMediaUrl: String?
        if (sqLiteStatement.isNull(_columnIndexOfMediaUrl)) {
          _tmpMediaUrl = null
        } else {
          _tmpMediaUrl = sqLiteStatement.getText(_columnIndexOfMediaUrl)
        }
        val _tmpViews: Int
        // Integer columns hold 64-bit values and are narrowed with toInt(), which keeps the low 32
        // bits, so a stored 4294967297 would read back as 1.
        _tmpViews = sqLiteStatement.getLong(_columnIndexOfViews).toInt()
        val _tmpImpressions: Int
        _tmpImpressions = sqLiteStatement.getLong(_columnIndexOfImpressions).toInt()
        val _tmp: String
        // Tags are stored as one text value and expanded into a list by the converter; fromTags in
        // PostDao_Impl writes this same column.
        _tmp = sqLiteStatement.getText(_columnIndexOfTags)
        val _tmpTags: List<String>
        _tmpTags = dao.__converters.toTags(_tmp)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = sqLiteStatement.getLong(_columnIndexOfCreatedAt)
        val _tmpUpdatedAt: Long
        _tmpUpdatedAt = sqLiteStatement.getLong(_columnIndexOfUpdatedAt)
        val _tmpAuthorId: String
        _tmpAuthorId = sqLiteStatement.getText(_columnIndexOfAuthorId)
        val _tmpAuthorName: String
        _tmpAuthorName = sqLiteStatement.getText(_columnIndexOfAuthorName)
        val _tmpAuthorUsername: String
        _tmpAuthorUsername = sqLiteStatement.getText(_columnIndexOfAuthorUsername)
        val _tmpAuthorProfileImage: String?
        if (sqLiteStatement.isNull(_columnIndexOfAuthorProfileImage)) {
          _tmpAuthorProfileImage = null
        } else {
          _tmpAuthorProfileImage = sqLiteStatement.getText(_columnIndexOfAuthorProfileImage)
        }
        val _tmpAuthorLevel: Int?
        if (sqLiteStatement.isNull(_columnIndexOfAuthorLevel)) {
          _tmpAuthorLevel = null
        } else {
          _tmpAuthorLevel = sqLiteStatement.getLong(_columnIndexOfAuthorLevel).toInt()
        }
        val _tmpAuthorIsVerified: Boolean
        // Booleans are stored as integers and any non-zero value reads as true, so 1 and 2 both
        // give true and only 0 gives false.
        _tmpAuthorIsVerified = sqLiteStatement.getLong(_columnIndexOfAuthorIsVerified).toInt() != 0
        val _tmpAuthorIsFollowing: Boolean
        _tmpAuthorIsFollowing = sqLiteStatement.getLong(_columnIndexOfAuthorIsFollowing).toInt() != 0
        val _tmpReactionsCount: Int
        _tmpReactionsCount = sqLiteStatement.getLong(_columnIndexOfReactionsCount).toInt()
        val _tmpCommentsCount: Int
        _tmpCommentsCount = sqLiteStatement.getLong(_columnIndexOfCommentsCount).toInt()
        val _tmpRepostsCount: Int
        _tmpRepostsCount = sqLiteStatement.getLong(_columnIndexOfRepostsCount).toInt()
        val _tmpSharesCount: Int
        _tmpSharesCount = sqLiteStatement.getLong(_columnIndexOfSharesCount).toInt()
        val _tmpViewerReaction: String?
        if (sqLiteStatement.isNull(_columnIndexOfViewerReaction)) {
          _tmpViewerReaction = null
        } else {
          _tmpViewerReaction = sqLiteStatement.getText(_columnIndexOfViewerReaction)
        }
        val _tmpPageOrder: Long
        _tmpPageOrder = sqLiteStatement.getLong(_columnIndexOfPageOrder)
        // Arguments are positional, so their order must follow PostEntity's constructor; adding or
        // moving a column needs the same change here and in both bind methods of PostDao_Impl.
        _item = PostEntity(_tmpId,_tmpFeedType,_tmpTitle,_tmpContent,_tmpType,_tmpCategory,_tmpMediaUrl,_tmpViews,_tmpImpressions,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpAuthorId,_tmpAuthorName,_tmpAuthorUsername,_tmpAuthorProfileImage,_tmpAuthorLevel,_tmpAuthorIsVerified,_tmpAuthorIsFollowing,_tmpReactionsCount,_tmpCommentsCount,_tmpRepostsCount,_tmpSharesCount,_tmpViewerReaction,_tmpPageOrder)
        _result.add(_item)
      }
      _result
    } finally {
      // Closed in finally so the statement is released even when a lookup or conversion throws
      // part way through a page.
      sqLiteStatement.close()
    }
  }
}
