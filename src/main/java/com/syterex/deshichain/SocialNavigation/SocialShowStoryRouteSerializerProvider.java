/*
 * Delegates to SocialShowStoryRoute's companion object and returns the resulting kotlinx
 * serializer unchanged.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialShowStoryRouteSerializerProvider {
    public final KSerializer<SocialShowStoryRoute> serializer() {
        return SocialShowStoryRoute.Companion.serializer();
    }
}
