/*
 * One server-defined reaction type; missing fields default to active, sort order 0 and no asset.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class ReactionTypeCatalogEntry(
    val _id: String,
    val slug: String,
    val name: String,
    val assetUrl: String? = null,
    val sortOrder: Int = 0,
    val isActive: Boolean = true
)
