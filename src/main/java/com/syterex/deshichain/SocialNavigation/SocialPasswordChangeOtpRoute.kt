package com.syterex.deshichain.SocialNavigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Navigation route without arguments. */
@Serializable
object SocialPasswordChangeOtpRoute {
    /** The object's serializer, for the callers that build it by name. */
    @JvmStatic
    fun createSerializer(): KSerializer<SocialPasswordChangeOtpRoute> = serializer()
}
