/*
 * Wraps the outcome of reporting a post: either the response DTO or an error message.
 */
package com.syterex.deshichain.SocialHome.domain.model

sealed class ReportResult {
    data class Success(val data: ReportPostResponseDto) : ReportResult()
    data class Error(val message: String) : ReportResult()
}
