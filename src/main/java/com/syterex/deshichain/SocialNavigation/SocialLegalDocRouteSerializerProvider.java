/*
 * Returns SocialLegalDocRoute's kotlinx serializer, obtained straight from the route's companion
 * object.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialLegalDocRouteSerializerProvider {
    public final KSerializer<SocialLegalDocRoute> serializer() {
        return SocialLegalDocRoute.Companion.serializer();
    }
}
