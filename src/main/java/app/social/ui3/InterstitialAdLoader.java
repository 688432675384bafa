/*
 * Requests ads from the captured NativeAdCache for one fixed ad unit id, passing the captured
 * AdSurface as the callback. invoke calls create to get a fresh instance with the same cache,
 * surface and variant plus the given completion, then runs invokeSuspend on that copy. Variant 0
 * calls requestAds directly; any other variant first checks that the cache is not null.
 */
package app.social.ui3;

import app.ads.AdSurface;
import app.ads.NativeAdCache;

/**
 * Requests ads for a fixed ad unit; the non-zero variant skips the request
 * when no ad cache is present.
 */
public final class InterstitialAdLoader extends qb.i_2 implements yb.e_2 {

    private final int variantId;
    private final NativeAdCache viewModel;
    private final AdSurface adCallback;

    public InterstitialAdLoader(NativeAdCache viewModel, AdSurface adCallback,
                                 ob.c_2 completion, int type) {
        super(2, completion);
        this.variantId = type;
        this.viewModel = viewModel;
        this.adCallback = adCallback;
    }

    @Override
    public final ob.c_2 create(Object value, ob.c_2 completion) {
        AdSurface callback;
        switch (this.variantId) {
            case 0:
                callback = this.adCallback;
                return new InterstitialAdLoader(this.viewModel, callback, completion, 0);
            default:
                callback = this.adCallback;
                return new InterstitialAdLoader(this.viewModel, callback, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.variantId) {
            case 0:
                // Both branches do the same work. The scope and completion are cast first, so
                // wrong types throw ClassCastException before any request is made.
                return ((InterstitialAdLoader) create((kc.c0_2) scope, (ob.c_2) completion)).invokeSuspend(kb.k0.a);
            default:
                return ((InterstitialAdLoader) create((kc.c0_2) scope, (ob.c_2) completion)).invokeSuspend(kb.k0.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variantId) {
            case 0: {
                pb.a_2 suspended = pb.a_2.COROUTINE_SUSPENDED;
                NativeAdCache viewModel = this.viewModel;
                AdSurface callback = this.adCallback;
                // In both variants, result is passed to zc.b_2.S before the request.
                zc.b_2.S(result);
                // Expects viewModel to be non-null, because this variant makes no check.
                viewModel.requestAds("ca-app-pub-0000000000000000/0000000000", callback);
                return kb.k0.a;
            }
            default: {
                pb.a_2 suspended2 = pb.a_2.COROUTINE_SUSPENDED;
                NativeAdCache viewModel = this.viewModel;
                AdSurface callback = this.adCallback;
                zc.b_2.S(result);
                // With a null cache this variant requests nothing and still returns normally.
                if (viewModel != null) {
                    viewModel.requestAds("ca-app-pub-0000000000000000/0000000000", callback);
                }
                return kb.k0.a;
            }
        }
    }
}
