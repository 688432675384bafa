package app.social.ui2;

import app.account.viewmodel.PasswordResetViewModel;

public final class DismissAction implements yb.a_2 {

    public final int variant;
    public final PasswordResetViewModel viewModel;

    public DismissAction(PasswordResetViewModel passwordResetViewModel, int variant) {
        this.variant = variant;
        this.viewModel = passwordResetViewModel;
    }

    @Override
    public final Object invoke() {
        // Variant 0 respects the resend cooldown. Any other variant requests a code at once.
        switch (this.variant) {
            case 0:
                // Only request a new code once the cooldown has run out.
                if (((Number) this.viewModel.resendCooldown.getValue()).intValue() <= 0) {
                    // This also fires when the cooldown is negative, since the test is <= 0.
                    this.viewModel.requestOtp();
                }
                return kb.k0.a;
            default:
                this.viewModel.requestOtp();
                return kb.k0.a;
        }
    }
}
