package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
public interface StoryDao {
  /**
   * viewerSeen 0 sorts before 1, so unseen stories come first, newest start first within each
   * group.
   */
  @Query(value = "SELECT * FROM stories ORDER BY viewerSeen ASC, startedAt DESC")
  public fun observeAll(): Flow<List<StoryEntity>>

  @Query(value = "SELECT * FROM stories ORDER BY viewerSeen ASC, startedAt DESC")
  public suspend fun getAllOnce(): List<StoryEntity>

  @Query(value = "SELECT * FROM stories WHERE authorId = :authorId ORDER BY startedAt ASC")
  public suspend fun getForAuthor(authorId: String): List<StoryEntity>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public suspend fun upsertAll(stories: List<StoryEntity>)

  /**
   * Only unseen rows change, so calling this again has no further effect.
   */
  @Query(value = "UPDATE stories SET viewerSeen = 1 WHERE authorId = :authorId    AND viewerSeen = 0")
  public suspend fun markAuthorSeen(authorId: String)

  /**
   * Clear and insert run in one transaction, so a failing insert also undoes the clear. An empty
   * list leaves the table empty.
   */
  @Transaction
  public suspend fun replaceAll(stories: List<StoryEntity>): Unit {
    clear()
    upsertAll(stories)
  }

  @Query(value = "DELETE FROM stories")
  public suspend fun clear()
}
