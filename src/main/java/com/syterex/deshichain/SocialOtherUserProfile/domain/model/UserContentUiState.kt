package com.syterex.deshichain.SocialOtherUserProfile.domain.model

/**
 * Generic UI state for paged user content.
 */
data class UserContentUiState<T>(
    val items: List<T> = emptyList(),
    val isInitialLoading: Boolean = true,
    val isLoadingMore: Boolean = false,
    val nextCursor: String? = null,
    val hasMore: Boolean = false,
    val errorMessage: String? = null,
)
