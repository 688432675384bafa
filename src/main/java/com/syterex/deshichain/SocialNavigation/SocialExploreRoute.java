/*
 * A stateless navigation route held as a single instance, encodable by kotlinx serialization. Its
 * ObjectSerializer writes an empty structure and decodes to INSTANCE. serializer() returns a
 * cached serializer, and createSerializer() a new one.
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
public final class SocialExploreRoute {
    public static final int $stable = 0;
    public static final SocialExploreRoute INSTANCE = new SocialExploreRoute();
    /**
     * PUBLICATION lets the RouteProvider(20) initializer run concurrently, and only the first
     * stored result is kept and returned.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(20));

    private SocialExploreRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialExploreRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialExploreRoute> serializer() {
        return getCachedSerializer();
    }
}
