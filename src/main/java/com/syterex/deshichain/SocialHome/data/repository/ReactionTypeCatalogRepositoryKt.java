/*
 * Maps a domain ReactionTypeCatalogEntry onto the local ReactionTypeCatalogEntity.
 */
package com.syterex.deshichain.SocialHome.data.repository;

import com.syterex.deshichain.SocialHome.data.local.ReactionTypeCatalogEntity;
import com.syterex.deshichain.SocialHome.domain.model.ReactionTypeCatalogEntry;

public final class ReactionTypeCatalogRepositoryKt {
  static final ReactionTypeCatalogEntity toEntity(ReactionTypeCatalogEntry e) {
    // Fields are passed positionally, so the entity constructor's parameter order must match.
    return new ReactionTypeCatalogEntity(e.get_id(), e.getSlug(), e.getName(), e.getAssetUrl(), e.getSortOrder(), e.isActive());
  }
}
