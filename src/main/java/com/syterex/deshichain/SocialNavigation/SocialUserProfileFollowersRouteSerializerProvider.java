/*
 * Returns SocialUserProfileFollowersRoute's serializer by forwarding straight to the route's
 * companion serializer method.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialUserProfileFollowersRouteSerializerProvider {
    public final KSerializer<SocialUserProfileFollowersRoute> serializer() {
        return SocialUserProfileFollowersRoute.Companion.serializer();
    }
}
