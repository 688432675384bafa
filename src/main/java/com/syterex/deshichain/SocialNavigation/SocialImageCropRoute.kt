/*
 * Serializable data class carrying one isCover flag as its only argument.
 */
package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

@Serializable
data class SocialImageCropRoute(val isCover: Boolean)
