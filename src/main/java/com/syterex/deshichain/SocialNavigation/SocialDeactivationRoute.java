/*
 * A singleton route with no instance state that kotlinx serialization encodes through an
 * ObjectSerializer, which decodes to INSTANCE. serializer() returns one lazily cached serializer,
 * and createSerializer() builds another on every call.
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
public final class SocialDeactivationRoute {
    public static final int $stable = 0;
    public static final SocialDeactivationRoute INSTANCE = new SocialDeactivationRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(19));

    /**
     * Private, so INSTANCE is the only object, and decoding yields that same reference.
     */
    private SocialDeactivationRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDeactivationRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDeactivationRoute> serializer() {
        return getCachedSerializer();
    }
}
