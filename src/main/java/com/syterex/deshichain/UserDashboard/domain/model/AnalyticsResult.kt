/*
 * Outcome of an analytics load; because T is covariant, Error and Loading, typed Nothing, fit any
 * AnalyticsResult<T>.
 */
package com.syterex.deshichain.UserDashboard.domain.model

sealed class AnalyticsResult<out T> {
    data class Success<T>(val data: T) : AnalyticsResult<T>()
    data class Error(val message: String) : AnalyticsResult<Nothing>()
    data object Loading : AnalyticsResult<Nothing>()
}
