/*
 * A navigation route with no instance state, kept as a singleton that kotlinx serialization can
 * encode. Its ObjectSerializer writes an empty structure and always decodes to INSTANCE.
 * serializer() returns one cached serializer, while createSerializer() builds a fresh one on each
 * call.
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
public final class SocialAccountCenterRoute {
    public static final int $stable = 0;
    public static final SocialAccountCenterRoute INSTANCE = new SocialAccountCenterRoute();
    /**
     * In PUBLICATION mode the RouteProvider(5) initializer may run on several threads at once, but
     * only the first value stored is ever returned.
     */
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(5));

    private SocialAccountCenterRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialAccountCenterRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialAccountCenterRoute> serializer() {
        return getCachedSerializer();
    }
}
