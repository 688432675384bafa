/*
 * Binds a ReelRemoteKey to the plain INSERT that the upsert adapter runs first; a duplicate reelId
 * makes it conflict, sending that row to the update path.
 */
package com.syterex.deshichain.SocialReels.data.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class ReelRemoteKeyInsertAdapter : EntityInsertAdapter<ReelRemoteKey>() {
  public override fun createQuery(): String = "INSERT INTO `reel_remote_keys` (`reelId`,`nextCursor`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ReelRemoteKey) {
    statement.bindText(1, entity.reelId)
    val _tmpNextCursor: String? = entity.nextCursor
    // A null cursor is stored as SQL NULL.
    if (_tmpNextCursor == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextCursor)
    }
  }
}
