/*
 * A sealed result: Success carries the reactions count, Error carries a message.
 */
package com.syterex.deshichain.SocialPostDetailScreen.domain.model

sealed class ReactionSyncResult {
    data class Success(val reactionsCount: Int) : ReactionSyncResult()
    data class Error(val message: String) : ReactionSyncResult()
}
