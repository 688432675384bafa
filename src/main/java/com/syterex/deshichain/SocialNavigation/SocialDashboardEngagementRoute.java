/*
 * A navigation route with no instance state, shared as a single instance and encoded by kotlinx
 * serialization. An ObjectSerializer writes only the serial name's empty structure and decodes
 * back to INSTANCE. serializer() reuses a lazily created serializer.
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
public final class SocialDashboardEngagementRoute {
    public static final int $stable = 0;
    public static final SocialDashboardEngagementRoute INSTANCE = new SocialDashboardEngagementRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(12));

    private SocialDashboardEngagementRoute() {
    }

    private static final KSerializer buildSerializer() {
        // The fixed serial name string is what gets encoded and expected on decode. Changing it
        // changes how this route is encoded.
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDashboardEngagementRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDashboardEngagementRoute> serializer() {
        return getCachedSerializer();
    }
}
