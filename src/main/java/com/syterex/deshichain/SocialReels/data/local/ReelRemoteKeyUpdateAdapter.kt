/*
 * Binds a ReelRemoteKey to the UPDATE used when its insert conflicts, rewriting the row matched by
 * reelId.
 */
package com.syterex.deshichain.SocialReels.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class ReelRemoteKeyUpdateAdapter : EntityDeleteOrUpdateAdapter<ReelRemoteKey>() {
  public override fun createQuery(): String = "UPDATE `reel_remote_keys` SET `reelId` = ?,`nextCursor` = ? WHERE `reelId` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ReelRemoteKey) {
    statement.bindText(1, entity.reelId)
    val _tmpNextCursor: String? = entity.nextCursor
    if (_tmpNextCursor == null) {
      statement.bindNull(2)
    } else {
      statement.bindText(2, _tmpNextCursor)
    }
    // The third placeholder is the WHERE key; binding the same reelId as in the SET clause leaves
    // the primary key unchanged.
    statement.bindText(3, entity.reelId)
  }
}
