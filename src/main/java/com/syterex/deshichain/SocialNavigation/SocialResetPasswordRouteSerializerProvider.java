/*
 * Exposes SocialResetPasswordRoute's kotlinx serializer by forwarding the request to that route's
 * companion object.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialResetPasswordRouteSerializerProvider {
    public final KSerializer<SocialResetPasswordRoute> serializer() {
        return SocialResetPasswordRoute.Companion.serializer();
    }
}
