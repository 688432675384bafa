package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Navigation route without arguments. */
@Serializable
object SocialPersonalDetailsRoute {
    /** The object's serializer, for the callers that build it by name. */
    @JvmStatic
    fun createSerializer(): KSerializer<SocialPersonalDetailsRoute> = serializer()
}
