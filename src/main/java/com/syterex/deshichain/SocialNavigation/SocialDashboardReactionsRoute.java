/*
 * A stateless singleton route that kotlinx serialization encodes through an ObjectSerializer,
 * which writes an empty structure and decodes to INSTANCE. serializer() gives one lazily cached
 * serializer, and createSerializer() returns a freshly built one.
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
public final class SocialDashboardReactionsRoute {
    /**
     * A $stable of 0 marks the class as stable for Compose, so an unchanged route does not force
     * recomposition.
     */
    public static final int $stable = 0;
    public static final SocialDashboardReactionsRoute INSTANCE = new SocialDashboardReactionsRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(14));

    private SocialDashboardReactionsRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDashboardReactionsRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDashboardReactionsRoute> serializer() {
        return getCachedSerializer();
    }
}
