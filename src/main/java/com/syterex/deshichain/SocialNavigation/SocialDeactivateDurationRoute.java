/*
 * A navigation route with no instance state, kept as one shared instance that kotlinx
 * serialization can encode. Its ObjectSerializer writes an empty structure and decodes to
 * INSTANCE. serializer() returns a serializer cached after first use.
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
public final class SocialDeactivateDurationRoute {
    public static final int $stable = 0;
    public static final SocialDeactivateDurationRoute INSTANCE = new SocialDeactivateDurationRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(18));

    private SocialDeactivateDurationRoute() {
    }

    private static final KSerializer buildSerializer() {
        // The serial name is a fixed string, so it is what gets written and matched on decode.
        // Editing it changes the encoded form of this route.
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDeactivateDurationRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDeactivateDurationRoute> serializer() {
        return getCachedSerializer();
    }
}
