/*
 * Builds one of three ReelVideoCache components when invoked, chosen by kind, so the construction
 * work runs only when invoke() is called.
 */
package com.syterex.deshichain.SocialReels.data.player;

import kotlin.jvm.functions.Function0;

/**
 * Deferred builder for the parts of a {@link ReelVideoCache}; {@code kind} selects which one.
 */
public final class CacheCallback implements Function0<Object> {
    public final int kind;
    public final ReelVideoCache videoCache;

    public CacheCallback(ReelVideoCache videoCache, int kind) {
        this.kind = kind;
        this.videoCache = videoCache;
    }

    @Override
    public final Object invoke() {
        // kind 0 gives the cache data-source factory and 1 gives the cache; any other value, for
        // example 2 or -1, gives the upstream factory.
        switch (kind) {
            case 0:
                return ReelVideoCache.buildCacheDataSourceFactory(videoCache);
            case 1:
                return ReelVideoCache.buildCache(videoCache);
            default:
                return ReelVideoCache.buildUpstreamFactory(videoCache);
        }
    }
}
