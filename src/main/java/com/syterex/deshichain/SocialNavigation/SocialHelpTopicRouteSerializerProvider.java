/*
 * Returns SocialHelpTopicRoute's serializer by delegating directly to the companion's serializer
 * method.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialHelpTopicRouteSerializerProvider {
    public final KSerializer<SocialHelpTopicRoute> serializer() {
        return SocialHelpTopicRoute.Companion.serializer();
    }
}
