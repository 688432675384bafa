/*
 * Carries upload metadata: content type, size in bytes, duration in seconds, caption and tags.
 */
package com.syterex.deshichain.SocialCreatePost.domain.model

data class UploadUrlRequestDto(
    val contentType: String,
    val fileSizeBytes: Long,
    val durationSeconds: Int,
    val caption: String,
    val tags: List<String>
)
