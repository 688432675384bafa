/*
 * Exposes the serializer for SocialAccountVerifyRoute by forwarding to that class's companion
 * serializer.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialAccountVerifyRouteSerializerProvider {
    public final KSerializer<SocialAccountVerifyRoute> serializer() {
        return SocialAccountVerifyRoute.Companion.serializer();
    }
}
