/*
 * Defines a single-instance serializable route whose kotlinx serializer is built on first request
 * and then reused. serializer() reads a lazy holder filled by a provider object; the
 * ObjectSerializer it holds writes the route under its qualified name and reads back INSTANCE.
 */
package com.syterex.deshichain.SocialNavigation;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import app.social.navigation.SocialRouteValueProvider;
import kotlin.LazyKt;

@Serializable
@StabilityInferred(parameters = 1)
public final class SocialSplashRoute {
    public static final int $stable = 0;

    public static final SocialSplashRoute INSTANCE = new SocialSplashRoute();

    /**
     * PUBLICATION mode lets racing threads each build a serializer, but only the first stored
     * result is ever returned.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SocialRouteValueProvider(9));

    private SocialSplashRoute() {
    }

    private static final KSerializer cachedSerializerDelegate$lambda$0() {
        // An object serializer carries no fields, so decoding always yields this same INSTANCE;
        // the private constructor keeps it the only value.
        return new ObjectSerializer<>("com.syterex.deshichain.SocialNavigation.SocialSplashRoute", INSTANCE,
                new Annotation[0]);
    }

    // Called by the lazy initializer to build the object serializer.
    public static KSerializer createSerializer() {
        return cachedSerializerDelegate$lambda$0();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialSplashRoute> serializer() {
        return getCachedSerializer();
    }
}
