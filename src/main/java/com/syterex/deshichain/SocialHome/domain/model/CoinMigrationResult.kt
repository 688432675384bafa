/*
 * Sealed coin migration outcomes: a claim with amount and time, nothing to claim, or retryable.
 */
package com.syterex.deshichain.SocialHome.domain.model

sealed interface CoinMigrationResult {
    data class Claimed(val amount: Double, val migratedAt: String) : CoinMigrationResult

    data object NothingToClaim : CoinMigrationResult

    data object Retryable : CoinMigrationResult
}
