/*
 * Runs a coin migration claim against the social API and records in shared preferences once the
 * claim is settled. claimIfNeeded checks the settled flag and then calls claim on Dispatchers.IO.
 * It stores the flag for every outcome except Retryable and returns only a Claimed result,
 * otherwise null. claim maps the HTTP status and the response body to NothingToClaim, Retryable or
 * Claimed, and turns any thrown Exception into Retryable.
 */
package com.syterex.deshichain.SocialHome.data.repository

import android.util.Log
import app.social.SocialAuthPrefs
import com.syterex.deshichain.SocialHome.domain.model.CoinMigrationResult
import com.syterex.deshichain.SocialNetwork.SocialApiInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoinMigrationRepository @Inject constructor(
    private val apiInterface : SocialApiInterface,
    private val tokenManager:SocialAuthPrefs
){
    /**
     * A Claimed result reaches the caller at most once per stored flag, because the flag is
     * committed before the result is returned and every later call then returns null early.
     */
    suspend fun claimIfNeeded(): CoinMigrationResult.Claimed?   =withContext(Dispatchers.IO) {
        if (tokenManager.prefs.getBoolean("coin_migration_settled", false)) return@withContext null

        val outcome = claim()

        // Settle the flag for everything except Retryable. Retryable means the
        // request never reached a conclusive server answer, so it is tried again
        // on a later call.
        when (outcome) {
            is CoinMigrationResult.Retryable         -> {}
            else -> tokenManager.prefs.edit().putBoolean("coin_migration_settled", true).commit()
        }

        when (outcome) {
            is CoinMigrationResult.Claimed -> outcome
            else -> null
        }
    }
    private suspend fun claim(): CoinMigrationResult {
        return try {
            val response = apiInterface.claimCoinMigration()
            when {
                // The 404 check comes before isSuccessful. A missing account therefore settles as
                // NothingToClaim, while any other non-2xx code, such as 500, stays Retryable.
                response.code() == 404 -> {
                    Log.d("CoinMigration", "No DeshiChain account for this user; nothing to migrate")
                    CoinMigrationResult.NothingToClaim
                }

                !response.isSuccessful -> {
                    Log.w("CoinMigration", "Claim failed - ${response.code()}")
                    CoinMigrationResult.Retryable
                }

                else -> {
                    val body = response.body()
                    when {
                        // This covers a null body as well as success being false or null. Once
                        // this branch is passed, body is smart-cast to non-null, so the branches
                        // below read it directly.
                        body?.success != true -> {
                            Log.w("CoinMigration", "Claim returned an unsuccessful body")
                            CoinMigrationResult.Retryable
                        }
                        body.alreadyMigrated -> {
                            Log.d("CoinMigration", "Coins were already migrated on an earlier install")
                            CoinMigrationResult.NothingToClaim
                        }
                        // Both fields must be present for Claimed. If either is null, the else
                        // branch returns NothingToClaim, which settles the flag, so the claim is
                        // not tried again.
                        body.amount != null && body.migratedAt != null -> {
                            Log.d("CoinMigration", "Migrated ${body.amount} at ${body.migratedAt}")
                            CoinMigrationResult.Claimed(body.amount, body.migratedAt)
                        }
                        else -> {
                            Log.w("CoinMigration", "Claim succeeded but amount/migratedAt were missing")
                            CoinMigrationResult.NothingToClaim
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any thrown Exception leaves the flag unset, so a later claimIfNeeded call makes the
            // request again.
            Log.e("CoinMigration", "Claim exception", e)
            CoinMigrationResult.Retryable
        }
    }

}
