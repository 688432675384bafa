/*
 * A route object with no instance state, used as a single shared instance that kotlinx
 * serialization can handle. An ObjectSerializer encodes it as an empty structure and decodes to
 * INSTANCE. Most callers go through serializer(), which returns a cached serializer.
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
public final class SocialContactInformationRoute {
    public static final int $stable = 0;
    public static final SocialContactInformationRoute INSTANCE = new SocialContactInformationRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(8));

    private SocialContactInformationRoute() {
    }

    private static final KSerializer buildSerializer() {
        // The serial name is written as a fixed string here. That string is what gets encoded and
        // matched on decode, so editing it changes the encoded form of this route.
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialContactInformationRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialContactInformationRoute> serializer() {
        return getCachedSerializer();
    }
}
