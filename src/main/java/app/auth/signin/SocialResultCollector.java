/*
 * Writes social sign-in results from a flow into the owning view model, with variant choosing the
 * target state. Variant 0 sets the user state and 1 sets the recommendations state. Variants 2 and
 * 3 set the Google-auth and login states, and any other value sets the register state. Each branch
 * casts the emitted value to the type its state expects and returns Unit.
 */
package app.auth.signin;

import com.syterex.deshichain.SocialSignIn.domain.model.SocialAuthResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialRecommendationsResult;
import com.syterex.deshichain.SocialSignIn.domain.model.SocialUserResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SocialResultCollector implements FlowCollector {
    public final int variant;
    public final SocialAuthViewModel viewModel;

    public SocialResultCollector(SocialAuthViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        switch (this.variant) {
            case 0:
                SocialUserResult socialUserResult = (SocialUserResult) result;
                this.viewModel.getUserState().setValue(socialUserResult);
                return Unit.INSTANCE;
            case 1:
                SocialRecommendationsResult socialRecommendationsResult = (SocialRecommendationsResult) result;
                this.viewModel.getRecommendationsState().setValue(socialRecommendationsResult);
                return Unit.INSTANCE;
            // Variants 2, 3 and the default all cast to SocialAuthResult. A mixed-up variant among
            // them therefore passes the cast and writes into the wrong state.
            case 2:
                SocialAuthResult socialAuthResult = (SocialAuthResult) result;
                this.viewModel.getGoogleAuthState().setValue(socialAuthResult);
                return Unit.INSTANCE;
            case 3:
                SocialAuthResult socialAuthResult2 = (SocialAuthResult) result;
                this.viewModel.getLoginState().setValue(socialAuthResult2);
                return Unit.INSTANCE;
            // Every variant above 3, and any negative one, reaches this branch.
            default:
                SocialAuthResult socialAuthResult3 = (SocialAuthResult) result;
                this.viewModel.getRegisterState().setValue(socialAuthResult3);
                return Unit.INSTANCE;
        }
    }
}
