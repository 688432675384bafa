/*
 * Carries registration input; all seven fields are required non-null strings, and dob and gender
 * have no fixed format here.
 */
package com.syterex.deshichain.SocialSignIn.domain.model

data class SocialRegisterBody(
    val name: String,
    val email: String,
    val password: String,
    val username: String,
    val deviceId: String,
    val dob: String,
    val gender: String
)
