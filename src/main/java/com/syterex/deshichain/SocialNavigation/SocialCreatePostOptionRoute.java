/*
 * A singleton route with no instance state that kotlinx serialization can encode. Its
 * ObjectSerializer holds just a serial name and returns INSTANCE when decoding. serializer() hands
 * back a lazily cached serializer, and createSerializer() makes a new one on every call.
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
public final class SocialCreatePostOptionRoute {
    public static final int $stable = 0;
    public static final SocialCreatePostOptionRoute INSTANCE = new SocialCreatePostOptionRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(9));

    private SocialCreatePostOptionRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialCreatePostOptionRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        // The first getValue() call runs the initializer, and every later call returns the stored
        // serializer.
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialCreatePostOptionRoute> serializer() {
        return getCachedSerializer();
    }
}
