/*
 * Wraps the outcome of a repost: either the full response DTO or an error message.
 */
package com.syterex.deshichain.SocialHome.domain.model

sealed class RepostResult {
    data class Success(val data: RepostResponseDto) : RepostResult()
    data class Error(val message: String) : RepostResult()
}
