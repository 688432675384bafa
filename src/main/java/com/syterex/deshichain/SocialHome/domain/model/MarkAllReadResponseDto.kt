/*
 * Result of a mark-all-read call: a success flag plus optional message.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class MarkAllReadResponseDto(
    val success: Boolean,
    val message: String? = null
)
