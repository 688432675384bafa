/*
 * Hands out SocialPostDetailScreen's kotlinx serializer by delegating to its companion object.
 */
package com.syterex.deshichain.SocialNavigation;

import kotlinx.serialization.KSerializer;

public final class SocialPostDetailScreenSerializerProvider {
    public final KSerializer<SocialPostDetailScreen> serializer() {
        return SocialPostDetailScreen.Companion.serializer();
    }
}
