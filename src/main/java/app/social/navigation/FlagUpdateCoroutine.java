/*
 * Wraps one reload of a dashboard statistic on AnalyticsViewModel as an object whose invoke takes
 * a scope and a continuation. create makes a copy bound to a new continuation, invoke calls create
 * and then runs invokeSuspend on that copy, and invokeSuspend calls a single loader. classId picks
 * the loader: 0 views, 1 engagement, 2 reactions, 3 followers, and any other id verified
 * followers. Each loader is called with false, and k0.a is returned right after the call.
 */
package app.social.navigation;

import dashboard.analytics.AnalyticsViewModel;
import dashboard.analytics.SettingsViewModelCompanion;
import kb.k0;
import kc.c0_2;
import app.coroutine.context.c_2;
import app.coroutine.a_2;
import qb.i_2;
import yb.e_2;
import zc.b_2;

public final class FlagUpdateCoroutine extends i_2 implements e_2 {
    // selects which dashboard statistic gets reloaded
    public final int classId;
    /**
     * Shared by every copy that create makes, so all copies reload the same model instance.
     */
    public final AnalyticsViewModel viewModel;

    public FlagUpdateCoroutine(AnalyticsViewModel analyticsViewModel, c_2 continuation, int classId) {
        super(2, continuation);
        this.classId = classId;
        this.viewModel = analyticsViewModel;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
       // No branch uses value. Ids 0 to 3 map to themselves and every other id maps to 4; for
       // example an instance built with 9 yields a copy with 4, which still reaches the
       // verified-followers loader because invokeSuspend sends both 9 and 4 to default.
       switch (this.classId){
        case 0:
            return new FlagUpdateCoroutine(this.viewModel, continuation,0);
        case 1:
            return new FlagUpdateCoroutine(this.viewModel, continuation,1);
        case 2:
            return new FlagUpdateCoroutine(this.viewModel, continuation,2);
        case 3:
            return new FlagUpdateCoroutine(this.viewModel, continuation,3);
        default:
            return new FlagUpdateCoroutine(this.viewModel, continuation,4);
       }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
       // All branches are the same; a non-null scope that is not a c0_2, or a continuation that is
       // not a c_2, throws ClassCastException before any loader runs.
       switch (this.classId){
        case 0:
            return ((FlagUpdateCoroutine) create((c0_2) scope, (c_2) continuation)).invokeSuspend(k0.a);

        case 1:
            return ((FlagUpdateCoroutine) create((c0_2) scope, (c_2) continuation)).invokeSuspend(k0.a);

        case 2:
            return ((FlagUpdateCoroutine) create((c0_2) scope, (c_2) continuation)).invokeSuspend(k0.a);

        case 3:
            return ((FlagUpdateCoroutine) create((c0_2) scope, (c_2) continuation)).invokeSuspend(k0.a);

        default:
            return ((FlagUpdateCoroutine) create((c0_2) scope, (c_2) continuation)).invokeSuspend(k0.a);
       }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The model is read once into a local, and every branch ends by returning this same k0.a
        // value.
        k0 unit = k0.a;
        AnalyticsViewModel analyticsViewModel = this.viewModel;
         switch (this.classId){
            case 0:
                a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
                // In each branch result is passed to b_2.S before the loader is called.
                b_2.S(result);
                SettingsViewModelCompanion settingsViewModelCompanion = AnalyticsViewModel.Companion;
                analyticsViewModel.loadViews(false);
                return unit;
            case 1:
                a_2 coroutineSingletons2 = a_2.COROUTINE_SUSPENDED;
                b_2.S(result);
                SettingsViewModelCompanion settingsViewModelCompanion2 = AnalyticsViewModel.Companion;
                analyticsViewModel.loadEngagement(false);
                return unit;
            case 2:
                a_2 coroutineSingletons3 = a_2.COROUTINE_SUSPENDED;
                b_2.S(result);
                SettingsViewModelCompanion settingsViewModelCompanion3 = AnalyticsViewModel.Companion;
                analyticsViewModel.loadReactions(false);
                return unit;
            case 3:
                a_2 coroutineSingletons4 = a_2.COROUTINE_SUSPENDED;
                b_2.S(result);
                SettingsViewModelCompanion settingsViewModelCompanion4 = AnalyticsViewModel.Companion;
                analyticsViewModel.loadFollowers(false);
                return unit;
            default:
                a_2 coroutineSingletons5 = a_2.COROUTINE_SUSPENDED;
                b_2.S(result);
                SettingsViewModelCompanion settingsViewModelCompanion5 = AnalyticsViewModel.Companion;
                analyticsViewModel.loadVerifiedFollowers(false);
                return unit;
         }

    }
}
