/*
 * Declares the Room queries over story_cache, the local store of stories. Each row carries an
 * authorId, a groupOrder, a storyOrder and a hasUnseen flag that the queries sort, filter or
 * update.
 */
package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
public interface StoryDao {
  /**
   * Groups come in groupOrder, and each group's stories in storyOrder.
   */
  @Query(value = "SELECT * FROM story_cache ORDER BY groupOrder ASC, storyOrder ASC")
  public fun observeAll(): Flow<List<StoryEntity>>

  @Query(value = "SELECT * FROM story_cache ORDER BY groupOrder ASC, storyOrder ASC")
  public suspend fun getAllOnce(): List<StoryEntity>

  /**
   * Returns only that author's stories in storyOrder, ignoring groupOrder.
   */
  @Query(value = "SELECT * FROM story_cache WHERE authorId = :authorId ORDER BY storyOrder ASC")
  public suspend fun getForAuthor(authorId: String): List<StoryEntity>

  @Upsert
  public suspend fun upsertAll(stories: List<StoryEntity>)

  /**
   * Clears hasUnseen on every cached story of the author in one statement.
   */
  @Query(value = "UPDATE story_cache SET hasUnseen = 0 WHERE authorId = :authorId")
  public suspend fun markAuthorSeen(authorId: String)

  /**
   * clear and upsertAll commit together, so a failed upsert rolls back the delete and the old
   * stories remain. An empty list leaves the table empty.
   */
  @Transaction
  public suspend fun replaceAll(stories: List<StoryEntity>): Unit {
    clear()
    upsertAll(stories)
  }

  @Query(value = "DELETE FROM story_cache")
  public suspend fun clear()
}
