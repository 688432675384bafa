/*
 * Exposes SocialOtherUserFollowersRoute's serializer by forwarding the call to that route's
 * companion serializer method.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialOtherUserFollowersRouteSerializerProvider {
    public final KSerializer<SocialOtherUserFollowersRoute> serializer() {
        return SocialOtherUserFollowersRoute.Companion.serializer();
    }
}
