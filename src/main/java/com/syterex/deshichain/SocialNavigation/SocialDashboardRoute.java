/*
 * A navigation route with no instance state, held as a single shared instance that kotlinx
 * serialization can encode. The ObjectSerializer records only the serial name and decodes to
 * INSTANCE. serializer() returns a cached serializer.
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
public final class SocialDashboardRoute {
    public static final int $stable = 0;
    public static final SocialDashboardRoute INSTANCE = new SocialDashboardRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(15));

    private SocialDashboardRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDashboardRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        // The first call runs the lazy initializer, and every later call gets the same stored
        // serializer.
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDashboardRoute> serializer() {
        return getCachedSerializer();
    }
}
