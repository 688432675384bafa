/*
 * A singleton navigation route with no instance state, encoded by kotlinx serialization through an
 * ObjectSerializer whose decode returns INSTANCE. serializer() serves a serializer cached on first
 * use; createSerializer() skips the cache.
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
public final class SocialChatRoute {
    /**
     * A $stable of 0 tells Compose the class is stable, so a composable that receives the
     * unchanged route can skip recomposition.
     */
    public static final int $stable = 0;
    public static final SocialChatRoute INSTANCE = new SocialChatRoute();
    private static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RouteProvider(7));

    private SocialChatRoute() {
    }

    private static final KSerializer buildSerializer() {
        return new ObjectSerializer("com.syterex.deshichain.SocialNavigation.SocialChatRoute", INSTANCE, new Annotation[0]);
    }

    public static KSerializer createSerializer() {
        return buildSerializer();
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final KSerializer<SocialChatRoute> serializer() {
        return getCachedSerializer();
    }
}
