/*
 * Sealed story creation outcome: either the created Story or an error message.
 */
package com.syterex.deshichain.SocialHome.domain.model

sealed class CreateStoryResult {

    data class Success(
        val story: Story
    ) : CreateStoryResult()

    data class Error(
        val message: String
    ) : CreateStoryResult()
}
