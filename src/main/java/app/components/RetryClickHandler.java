/*
 * Asks the NativeAdCache to requestAds for the stored title and AdSurface when run. create copies
 * the handler onto a new ob.c_2 continuation, invoke builds such a copy and calls its
 * invokeSuspend directly, and invokeSuspend makes the request.
 */
package app.components;

import app.ads.AdSurface;
import app.ads.NativeAdCache;

public final class RetryClickHandler extends qb.i_2 implements yb.e_2 {
    public final int classId;
    public final AdSurface callback;
    public final NativeAdCache state;
    public final String title;

    public RetryClickHandler(NativeAdCache nativeAdCache, String str, AdSurface feedType2, ob.c_2 continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.state = nativeAdCache;
        this.title = str;
        this.callback = feedType2;
    }

    @Override
    public final ob.c_2 create(Object value, ob.c_2 continuation) {
        // The value argument is unused, and copies keep state, title and callback. Case 0 keeps
        // classId 0, while any other classId yields a copy with classId 1; that copy behaves the
        // same because every branch matches.
        switch (this.classId) {
            case 0:
                AdSurface feedType2 = this.callback;
                return new RetryClickHandler(this.state, this.title, feedType2, continuation, 0);
            default:
                AdSurface defaultFeedType = this.callback;
                return new RetryClickHandler(this.state, this.title, defaultFeedType, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int i = this.classId;
        kc.c0_2 coroutineScope = (kc.c0_2) scopeArg;
        ob.c_2 continuation = (ob.c_2) continuationArg;
        switch (i) {
            case 0:
                // The request runs on the fresh copy rather than on this handler, synchronously
                // inside invoke. The value invokeSuspend returns is dropped and kb.k0.a is
                // returned.
                RetryClickHandler retryClickHandler = (RetryClickHandler) create(coroutineScope, continuation);
                kb.k0 unit = kb.k0.a;
                retryClickHandler.invokeSuspend(unit);
                return unit;
            default:
                RetryClickHandler defaultHandler = (RetryClickHandler) create(coroutineScope, continuation);
                kb.k0 defaultUnit = kb.k0.a;
                defaultHandler.invokeSuspend(defaultUnit);
                return defaultUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.classId;
        kb.k0 unit = kb.k0.a;
        AdSurface feedType2 = this.callback;
        String str = this.title;
        NativeAdCache nativeAdCache = this.state;
        switch (i) {
            case 0:
                pb.a_2 coroutineSuspended = pb.a_2.COROUTINE_SUSPENDED;
                // result is handed to zc.b_2.S before the request. Each branch then returns
                // kb.k0.a unless a call throws.
                zc.b_2.S(result);
                nativeAdCache.requestAds(str, feedType2);
                return unit;
            default:
                pb.a_2 defaultSuspended = pb.a_2.COROUTINE_SUSPENDED;
                zc.b_2.S(result);
                nativeAdCache.requestAds(str, feedType2);
                return unit;
        }
    }
}
