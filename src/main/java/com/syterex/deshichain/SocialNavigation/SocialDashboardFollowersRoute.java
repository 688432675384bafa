/*
 * A singleton route with no instance state, encodable by kotlinx serialization. Its
 * ObjectSerializer decodes any encoded value to INSTANCE, so only one object of this type exists.
 * serializer() returns a cached serializer; createSerializer() allocates anew each call.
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
public final class SocialDashboardFollowersRoute {
    public static final int $stable = 0;
    public static final SocialDashboardFollowersRoute INSTANCE = new SocialDashboardFollowersRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(13));

    /**
     * Private, so INSTANCE stays unique and decoded values compare equal to it by reference.
     */
    private SocialDashboardFollowersRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialDashboardFollowersRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialDashboardFollowersRoute> serializer() {
        return getCachedSerializer();
    }
}
