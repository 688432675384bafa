/*
 * Runs one native ad request as a Kotlin coroutine body, with classId choosing the ad surface and
 * which of two ad unit strings goes to the shared NativeAdCache. The coroutine machinery calls
 * invoke with a scope and a continuation. invoke calls create to build a fresh instance that
 * carries the same cache and an id, then runs invokeSuspend on that copy with Unit. invokeSuspend
 * makes a single requestAds call and returns Unit without suspending. The cache is the only state,
 * and every copy made from an instance shares it.
 */
package app.social.ui;

import app.ads.AdSurface;
import app.ads.NativeAdCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves seven request kinds; classId picks the kind at each of the three dispatch
 * points: create, invoke and invokeSuspend.
 */
public final class AdLoadCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the request in invokeSuspend. Ids 0 to 5 each have their own branch, and every other
     * value falls to the profile reels branch.
     */
    public final int classId;
    /**
     * Receives every requestAds call, and is passed unchanged from each instance to the copy that
     * create builds.
     */
    public final NativeAdCache $adManager;

    /**
     * Used by create for ids 2 and 3. Both switch branches store the same cache, so i matters only
     * through classId.
     */
    public AdLoadCoroutine(NativeAdCache nativeAdCache, Continuation continuation, int i) {
        // The 2 given to the superclass is the lambda arity: the coroutine scope plus the
        // continuation.
        super(2, continuation);
        this.classId = i;
        // Reads a feed type constant so the enum is initialized
        switch (i) {
            case 3: {
                AdSurface feedType = AdSurface.HOME_FEED;
                this.$adManager = nativeAdCache;
                return;
            }
            default: {
                AdSurface feedType = AdSurface.HOME_FEED;
                this.$adManager = nativeAdCache;
                return;
            }
        }
    }

    /**
     * Used by create for ids 0, 1, 4, 5 and 6. The boolean only tells this overload apart from the
     * three-argument one.
     */
    public AdLoadCoroutine(NativeAdCache nativeAdCache, Continuation continuation, int i, boolean z) {
        super(2, continuation);
        this.classId = i;
        this.$adManager = nativeAdCache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds the copy that actually runs, bound to the new continuation. Ids 0 to 5 are kept
        // as they are, and any other id becomes 6. For example, an instance made with 9 yields a
        // copy with 6; both reach the default branch of invokeSuspend, so the behaviour is
        // unchanged.
        switch (this.classId) {
            case 0:
                return new AdLoadCoroutine(this.$adManager, continuation, 0, false);
            case 1:
                return new AdLoadCoroutine(this.$adManager, continuation, 1, false);
            case 2: {
                AdSurface feedType = AdSurface.HOME_FEED;
                return new AdLoadCoroutine(this.$adManager, continuation, 2);
            }
            case 3: {
                AdSurface feedType = AdSurface.HOME_FEED;
                return new AdLoadCoroutine(this.$adManager, continuation, 3);
            }
            case 4:
                return new AdLoadCoroutine(this.$adManager, continuation, 4, false);
            case 5:
                return new AdLoadCoroutine(this.$adManager, continuation, 5, false);
            default:
                return new AdLoadCoroutine(this.$adManager, continuation, 6, false);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        // Every branch does the same work: create a copy, run its body once with Unit as the
        // resumed value, and return Unit. The value invokeSuspend returns is dropped, which holds
        // because no branch there suspends.
        switch (i) {
            case 0:
                AdLoadCoroutine adLoadCoroutine = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit = Unit.INSTANCE;
                adLoadCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                AdLoadCoroutine adLoadCoroutine2 = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit2 = Unit.INSTANCE;
                adLoadCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 2:
                AdLoadCoroutine adLoadCoroutine3 = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit3 = Unit.INSTANCE;
                adLoadCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                AdLoadCoroutine adLoadCoroutine4 = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit4 = Unit.INSTANCE;
                adLoadCoroutine4.invokeSuspend(unit4);
                return unit4;
            case 4:
                AdLoadCoroutine adLoadCoroutine5 = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit5 = Unit.INSTANCE;
                adLoadCoroutine5.invokeSuspend(unit5);
                return unit5;
            case 5:
                AdLoadCoroutine adLoadCoroutine6 = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit6 = Unit.INSTANCE;
                adLoadCoroutine6.invokeSuspend(unit6);
                return unit6;
            default:
                AdLoadCoroutine adLoadCoroutine7 = (AdLoadCoroutine) create(coroutineScope, continuation2);
                Unit unit7 = Unit.INSTANCE;
                adLoadCoroutine7.invokeSuspend(unit7);
                return unit7;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Mapping of id to request: 0 sends the reels unit with REELS, 1 the reels unit with
        // EXPLORE_REELS, 2 the feed unit with EXPLORE_NEAR_ME, 3 the feed unit with
        // EXPLORE_TRENDING, 4 the feed unit with HOME_FEED, 5 the feed unit with STORY, and any
        // other id the reels unit with PROFILE_REELS.
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        NativeAdCache nativeAdCache = this.$adManager;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the coroutine is resumed with a failed Result. When the body is
                // started through invoke, the value is Unit, so this passes.
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_REELS_AD_UNIT_ID", AdSurface.REELS);
                // Returns Unit directly instead of COROUTINE_SUSPENDED, so the coroutine completes
                // in this single step.
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_REELS_AD_UNIT_ID", AdSurface.EXPLORE_REELS);
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_FEED_AD_UNIT_ID", AdSurface.EXPLORE_NEAR_ME);
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_FEED_AD_UNIT_ID", AdSurface.EXPLORE_TRENDING);
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_FEED_AD_UNIT_ID", AdSurface.HOME_FEED);
                return unit;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_FEED_AD_UNIT_ID", AdSurface.STORY);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                nativeAdCache.requestAds("YOUR_REELS_AD_UNIT_ID", AdSurface.PROFILE_REELS);
                return unit;
        }
    }
}
