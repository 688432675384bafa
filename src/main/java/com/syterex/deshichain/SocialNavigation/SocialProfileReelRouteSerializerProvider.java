/*
 * Returns SocialProfileReelRoute's serializer through a direct call to its companion's serializer
 * method.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialProfileReelRouteSerializerProvider {
    public final KSerializer<SocialProfileReelRoute> serializer() {
        return SocialProfileReelRoute.Companion.serializer();
    }
}
