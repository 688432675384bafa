/*
 * Outcome of deleting a post: Success, or Error carrying a message.
 */
package com.syterex.deshichain.SocialHome.domain.model

sealed class DeletePostResult {
    data object Success : DeletePostResult()
    data class Error(val message: String) : DeletePostResult()
}
