/*
 * Writes one-time-code results from a flow into the owning view model, with variant choosing which
 * result type is expected. Variant 0 takes send results and publishes each one, and only a success
 * also sets the countdown to 120. Any other variant takes verify results and only publishes them.
 */
package app.auth.signin;

import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class OtpCollector implements FlowCollector {
    public final int variant;
    public final OtpViewModel viewModel;

    public OtpCollector(OtpViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        switch (this.variant) {
            case 0:
                SendOtpResult sendOtpResult = (SendOtpResult) result;
                OtpViewModel viewModel = this.viewModel;
                viewModel.getSendOtpState().setValue(sendOtpResult);
                if (sendOtpResult instanceof SendOtpResult.Success) {
                    // A sent code starts the resend cooldown, which the view model counts down
                    // once a second.
                    viewModel.getCountdown().setValue(120);
                }
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, so a value that is not a VerifyOtpResult
            // fails the cast with ClassCastException.
            default:
                VerifyOtpResult verifyOtpResult = (VerifyOtpResult) result;
                this.viewModel.getVerifyOtpState().setValue(verifyOtpResult);
                return Unit.INSTANCE;
        }
    }
}
