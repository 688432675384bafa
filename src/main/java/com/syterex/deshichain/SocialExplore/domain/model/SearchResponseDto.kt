/*
 * Search reply carrying a success flag and the matching users as DTOs.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class SearchResponseDto(
    val success: Boolean,
    val users: List<SearchUserDto>
)
