package app.auth.signin;

import androidx.lifecycle.h1_2;
import app.social.ui.CoroutineTask;
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult;
import kc.f0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Variant 0 handles SendOtpResult values and any other variant handles VerifyOtpResult. A value of
 * the wrong type throws ClassCastException.
 */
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
                // The state is published for every result, including failures, before success is
                // checked.
                viewModel.sendOtpState.k(sendOtpResult);
                if (sendOtpResult instanceof SendOtpResult.Success) {
                    Job job = viewModel.job;
                    // The earlier job is cancelled before viewModel.job is replaced, so a repeated
                    // success does not leave two jobs running.
                    if (job != null) {
                        job.cancel(null);
                    }
                    viewModel.job = f0_2.D(h1_2.j(viewModel), null, null, new CoroutineTask(8, viewModel, null), 3);
                }
                return Unit.INSTANCE;
            default:
                VerifyOtpResult verifyOtpResult = (VerifyOtpResult) result;
                this.viewModel.verifyOtpState.k(verifyOtpResult);
                return Unit.INSTANCE;
        }
    }
}
