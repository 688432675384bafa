/*
 * Request body carrying a required list of interest strings, which may be empty.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialInterestsBody(
    val interests: List<String>,
)
