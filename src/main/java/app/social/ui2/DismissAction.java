/*
 * Button callback around a PasswordResetViewModel: variant 0 checks getResendCooldown before
 * calling requestOtp, and every other variant calls requestOtp at once.
 */
package app.social.ui2;

import app.account.viewmodel.PasswordResetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0<Unit> {

    public final int variant;
    public final PasswordResetViewModel viewModel;

    public DismissAction(PasswordResetViewModel passwordResetViewModel, int variant) {
        this.variant = variant;
        this.viewModel = passwordResetViewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Only request a new code once the cooldown has run out.
                if (((Number) this.viewModel.getResendCooldown().getValue()).intValue() <= 0) {
                    this.viewModel.requestOtp();
                }
                return Unit.INSTANCE;
            default:
                // This path has no guard, so each invoke sends a request whatever the cooldown
                // value.
                this.viewModel.requestOtp();
                return Unit.INSTANCE;
        }
    }
}
