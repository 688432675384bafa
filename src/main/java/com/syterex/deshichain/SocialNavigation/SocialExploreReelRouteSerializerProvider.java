/*
 * Hands out SocialExploreReelRoute's kotlinx serializer by calling through to its companion
 * object.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialExploreReelRouteSerializerProvider {
    public final KSerializer<SocialExploreReelRoute> serializer() {
        return SocialExploreReelRoute.Companion.serializer();
    }
}
