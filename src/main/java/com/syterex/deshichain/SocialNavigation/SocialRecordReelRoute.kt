package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.Serializable

/** Navigation route without arguments. */
@Serializable
object SocialRecordReelRoute
