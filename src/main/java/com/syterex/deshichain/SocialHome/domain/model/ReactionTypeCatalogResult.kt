/*
 * Tracks fetching the reaction catalog as loading, the loaded entries, or an error message.
 */
package com.syterex.deshichain.SocialHome.domain.model

sealed class ReactionTypeCatalogResult {
    object Loading : ReactionTypeCatalogResult()

    data class Success(val data: List<ReactionTypeCatalogEntry>) : ReactionTypeCatalogResult()

    data class Error(val message: String) : ReactionTypeCatalogResult()
}
