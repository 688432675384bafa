/*
 * Forwards to SocialCreateReelPostRoute's companion object to hand out that route's kotlinx
 * serializer.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialCreateReelPostRouteSerializerProvider {
    public final KSerializer<SocialCreateReelPostRoute> serializer() {
        return SocialCreateReelPostRoute.Companion.serializer();
    }
}
