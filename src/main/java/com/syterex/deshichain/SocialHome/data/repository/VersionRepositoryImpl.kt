/*
 * Acts as a startup gate backed by the Firestore document devCheck/checkUpdate. The flow emits
 * Loading, then exactly one final result. A version mismatch is checked before maintenance mode,
 * so it wins when both apply. A missing document or any non-cancellation error resolves to
 * UpToDate, so the app is not blocked when the check cannot run.
 */
package com.syterex.deshichain.SocialHome.data.repository

import android.util.Log
import com.syterex.deshichain.SocialHome.domain.repository.VersionCheckResult
import com.syterex.deshichain.SocialHome.domain.repository.VersionRepository
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VersionRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore
) : VersionRepository {

    override suspend fun checkVersion(currentVersion: String): Flow<VersionCheckResult> = flow {
        emit(VersionCheckResult.Loading)
        // The labelled run lets the early returns inside try produce the result while keeping a
        // single emit after it.
        val result: VersionCheckResult = run gate@{
        try {
            Log.d("VersionRepository", "Checking startup gate... Current version: $currentVersion")
            val snapshot = firestore.collection("devCheck")
                .document("checkUpdate")
                .get()
                .await()

            if (snapshot.exists()) {
                val requiredVersion = snapshot.getString("appVersion")
                Log.d("VersionRepository", "Required version from Firestore: $requiredVersion")
                // The check is plain equality after trimming, not an ordering. A required "2.0"
                // against a current "2.1" still yields UpdateRequired. A missing or blank
                // appVersion skips the check.
                if (!requiredVersion.isNullOrBlank() && requiredVersion.trim() != currentVersion.trim()) {
                    Log.d("VersionRepository", "Update required. Required: $requiredVersion, Current: $currentVersion")
                    return@gate VersionCheckResult.UpdateRequired(requiredVersion.trim())
                }

                // The field key is read exactly as spelled here, and a missing value counts as
                // false.
                val isMaintenanceMode = snapshot.getBoolean("maintainenceMode") ?: false
                if (isMaintenanceMode) {
                    // A missing or blank message falls back to the default maintenance text.
                    val message = snapshot.getString("message")
                        .takeIf { !it.isNullOrBlank() }
                        ?: "Deshigram is temporarily unavailable while we carry out maintenance. Please check back shortly."
                    Log.d("VersionRepository", "Maintenance mode is on")
                    return@gate VersionCheckResult.Maintenance(message)
                }

                Log.d("VersionRepository", "Version matches and maintenance is off")
            } else {
                Log.w("VersionRepository", "devCheck/checkUpdate not found in Firestore")
            }
            VersionCheckResult.UpToDate
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled collector is not reported as UpToDate.
            if (e is CancellationException) throw e
            Log.e("VersionRepository", "Error checking startup gate: ${e.message}", e)
            VersionCheckResult.UpToDate
        }
        }
        emit(result)
    }
}
