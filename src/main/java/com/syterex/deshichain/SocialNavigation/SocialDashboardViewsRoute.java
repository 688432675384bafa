/*
 * A stateless singleton route for kotlinx serialization, encoded by an ObjectSerializer that
 * stores no fields and decodes to INSTANCE. serializer() hands out a cached serializer built on
 * first use, and createSerializer() skips that cache.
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
public final class SocialDashboardViewsRoute {
    public static final int $stable = 0;
    public static final SocialDashboardViewsRoute INSTANCE = new SocialDashboardViewsRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(17));

    private SocialDashboardViewsRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDashboardViewsRoute", INSTANCE, new Annotation[0]);
    }

    /**
     * Each call builds a new ObjectSerializer through buildSerializer(). serializer() instead
     * returns the one cached copy.
     */
    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDashboardViewsRoute> serializer() {
        return getCachedSerializer();
    }
}
