/*
 * A stateless singleton route, made encodable by kotlinx serialization. The ObjectSerializer
 * stores only the serial name and decodes to INSTANCE. serializer() reuses a lazily cached
 * serializer, whereas createSerializer() allocates a new one each time it is called.
 */
package com.syterex.deshichain.SocialNavigation;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import app.social.ui4.RouteProvider;
import kotlin.LazyKt;

@Serializable
@StabilityInferred(parameters = 1)
public final class SocialAccountDeletionRoute {
    public static final int $stable = 0;
    public static final SocialAccountDeletionRoute INSTANCE = new SocialAccountDeletionRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(6));

    /**
     * Private, so INSTANCE is the only object, and a decoded value is that same reference.
     */
    private SocialAccountDeletionRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialAccountDeletionRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialAccountDeletionRoute> serializer() {
        return getCachedSerializer();
    }
}
