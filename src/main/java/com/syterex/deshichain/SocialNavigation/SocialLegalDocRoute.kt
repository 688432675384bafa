/*
 * Serializable data class carrying a single docName string as its argument.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialLegalDocRoute(val docName: String)
