/*
 * Exposes VallaLioRoute's kotlinx serializer by delegating to that route's companion object.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class VallaLioRouteSerializerProvider {
    public final KSerializer<VallaLioRoute> serializer() {
        return VallaLioRoute.Companion.serializer();
    }
}
