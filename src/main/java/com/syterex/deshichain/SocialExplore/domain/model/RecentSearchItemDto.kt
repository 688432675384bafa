/*
 * A recent search entry with an id and a type string; its user and query may each be null.
 */
package com.syterex.deshichain.SocialExplore.domain.model

data class RecentSearchItemDto(
    val id: String,
    val type: String,
    val user: RecentSearchUserDto?,
    val query: String?
)
