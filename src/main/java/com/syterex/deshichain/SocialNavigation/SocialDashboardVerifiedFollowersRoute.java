/*
 * A singleton route with no instance state, made encodable by kotlinx serialization. An
 * ObjectSerializer encodes it as an empty structure and always decodes to INSTANCE. serializer()
 * returns a lazily cached serializer, while createSerializer() constructs a new one per call.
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
public final class SocialDashboardVerifiedFollowersRoute {
    public static final int $stable = 0;
    public static final SocialDashboardVerifiedFollowersRoute INSTANCE = new SocialDashboardVerifiedFollowersRoute();
    /**
     * With PUBLICATION, the RouteProvider(16) initializer may run more than once under contention,
     * but only the first stored value is returned.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(16));

    private SocialDashboardVerifiedFollowersRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDashboardVerifiedFollowersRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDashboardVerifiedFollowersRoute> serializer() {
        return getCachedSerializer();
    }
}
