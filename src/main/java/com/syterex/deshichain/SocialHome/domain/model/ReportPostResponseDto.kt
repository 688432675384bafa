/*
 * Response to a post report, holding the call's success flag and the reported flag.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class ReportPostResponseDto(
    val success: Boolean,
    val reported: Boolean
)
