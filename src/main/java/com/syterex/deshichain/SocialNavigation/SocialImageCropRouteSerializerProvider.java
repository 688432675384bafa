/*
 * Delegates to SocialImageCropRoute's companion to return that route's kotlinx serializer
 * unchanged.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialImageCropRouteSerializerProvider {
    public final KSerializer<SocialImageCropRoute> serializer() {
        return SocialImageCropRoute.Companion.serializer();
    }
}
