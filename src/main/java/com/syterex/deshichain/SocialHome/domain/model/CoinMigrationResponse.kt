/*
 * Coin migration reply where every field has a default, so missing values read as false or null.
 */
package com.syterex.deshichain.SocialHome.domain.model

data class CoinMigrationResponse(
    val success: Boolean = false,
    val status: String? = null,
    val amount: Double? = null,
    val migratedAt: String? = null,
    val alreadyMigrated: Boolean = false
)
