/*
 * Writes password-recovery results from a flow into the owning view model, with variant picking
 * the result type. Variant 0 stores each forgot-password result through k. On success it also
 * replaces the view model's job with the Job that f0_2.D returns for a new CoroutineTask built
 * with 9 and the view model. Any other variant stores reset-password results and does nothing
 * more.
 */
package app.auth.signin;

import androidx.lifecycle.h1_2;
import app.social.ui.CoroutineTask;
import com.syterex.deshichain.SocialSignIn.domain.model.ForgotPasswordResult;
import com.syterex.deshichain.SocialSignIn.domain.model.ResetPasswordResult;
import kc.f0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class PasswordResetCollector implements FlowCollector {
    public final int variant;
    public final PasswordResetViewModel viewModel;

    public PasswordResetCollector(PasswordResetViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object result, Continuation continuation) {
        switch (this.variant) {
            case 0:
                ForgotPasswordResult forgotPasswordResult = (ForgotPasswordResult) result;
                PasswordResetViewModel viewModel = this.viewModel;
                viewModel.forgotPasswordState.k(forgotPasswordResult);
                if (forgotPasswordResult instanceof ForgotPasswordResult.Success) {
                    // The earlier job, if any, is cancelled before the field is overwritten, so it
                    // is not left running with no reference to it.
                    Job job = viewModel.job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    viewModel.job = f0_2.D(h1_2.j(viewModel), null, null, new CoroutineTask(9, viewModel, null), 3);
                }
                return Unit.INSTANCE;
            default:
                ResetPasswordResult resetPasswordResult = (ResetPasswordResult) result;
                this.viewModel.resetPasswordState.k(resetPasswordResult);
                return Unit.INSTANCE;
        }
    }
}
