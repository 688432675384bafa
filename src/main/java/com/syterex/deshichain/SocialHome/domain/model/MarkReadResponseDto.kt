/*
 * Result of a single mark-read call, carrying only a success flag.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class MarkReadResponseDto(
    val success: Boolean
)
