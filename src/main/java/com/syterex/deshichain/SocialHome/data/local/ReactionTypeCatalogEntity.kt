package com.syterex.deshichain.SocialHome.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Cached row of the reaction type catalog.
 */
@Entity(tableName = "reaction_type_catalog")
public data class ReactionTypeCatalogEntity(
  @PrimaryKey
  public val id: String,
  public val slug: String,
  public val name: String,
  public val assetUrl: String?,
  public val sortOrder: Int,
  public val isActive: Boolean,
)
