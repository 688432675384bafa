/*
 * A stateless navigation destination held as one shared instance. kotlinx serialization encodes it
 * through an ObjectSerializer that writes no fields and decodes to INSTANCE. serializer() returns
 * a cached serializer rather than a new one.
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
public final class SocialCreateStoryRoute {
    public static final int $stable = 0;
    public static final SocialCreateStoryRoute INSTANCE = new SocialCreateStoryRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(10));

    private SocialCreateStoryRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialCreateStoryRoute", INSTANCE, new Annotation[0]);
    }

    /**
     * Every call builds a new ObjectSerializer through buildSerializer(). The cached instance
     * comes from serializer().
     */
    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialCreateStoryRoute> serializer() {
        return getCachedSerializer();
    }
}
