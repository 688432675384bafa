/*
 * Follow reply: a required success flag plus an optional following state that is null when not
 * supplied.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialFollowResponse(
    val success: Boolean,
    val following: Boolean? = null
)
