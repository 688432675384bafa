/*
 * A singleton route without instance state, made serializable for kotlinx serialization. Its
 * ObjectSerializer encodes an empty structure under the serial name below and decodes to INSTANCE.
 * serializer() returns one serializer, built lazily, and createSerializer() bypasses that cache.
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
public final class SocialCreateThoughtPostScreenRoute {
    public static final int $stable = 0;
    public static final SocialCreateThoughtPostScreenRoute INSTANCE = new SocialCreateThoughtPostScreenRoute();
    /**
     * PUBLICATION mode allows concurrent runs of the RouteProvider(11) initializer, but every
     * caller sees the first stored result.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(11));

    private SocialCreateThoughtPostScreenRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialCreateThoughtPostScreenRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialCreateThoughtPostScreenRoute> serializer() {
        return getCachedSerializer();
    }
}
