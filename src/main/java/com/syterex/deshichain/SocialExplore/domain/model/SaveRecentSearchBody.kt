/*
 * Request body to save a recent search; type defaults to "user", so callers need only supply
 * targetUserId.
 */
package com.syterex.deshichain.SocialExplore.domain.model

import com.google.gson.annotations.SerializedName

data class SaveRecentSearchBody(
    val type: String = "user",
    @SerializedName("targetUserId")
    val targetUserId: String
)
