/*
 * Forwards to SocialOtherUserProfileRoute's companion object to return that route's kotlinx
 * serializer unchanged.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialOtherUserProfileRouteSerializerProvider {
    public final KSerializer<SocialOtherUserProfileRoute> serializer() {
        return SocialOtherUserProfileRoute.Companion.serializer();
    }
}
