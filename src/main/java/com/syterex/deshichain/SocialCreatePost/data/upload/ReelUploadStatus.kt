/*
 * Holds a reel upload's state: idle, in progress with its caption, completed, rejected with a
 * reason, or failed with a message.
 */
package com.syterex.deshichain.SocialCreatePost.data.upload

sealed interface ReelUploadStatus {
    data object Idle : ReelUploadStatus
    data class InProgress(val caption: String) : ReelUploadStatus
    data object Completed : ReelUploadStatus
    data class Rejected(val reason: String) : ReelUploadStatus
    data class Failed(val message: String) : ReelUploadStatus
}
