package com.syterex.deshichain.SocialHome.domain.repository

/**
 * Outcome of the startup gate checked by [VersionRepository.checkVersion].
 */
sealed class VersionCheckResult {
    data object Loading : VersionCheckResult()

    data object UpToDate : VersionCheckResult()

    /** The installed version differs from [requiredVersion], the trimmed version the gate asks for. */
    data class UpdateRequired(val requiredVersion: String) : VersionCheckResult()

    /** The service is in maintenance; [message] is the text to show. */
    data class Maintenance(val message: String) : VersionCheckResult()
}
