package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialSelectEmailRoute;
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult;
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult;

import app.account.viewmodel.PasswordResetViewModel;
import kb.k0;
import kc.w1_2;
import nc.p1_2;
import q4.j0;
import q4.p_2;
import yb.a_2;

/**
 * classId 0 resets the whole password reset flow and calls navigator.f(). Any other value only
 * clears busy and opens email selection.
 */
public final class SelectEmailAction implements a_2 {
    public final int classId;
    public final j0 navigator;
    public final PasswordResetViewModel viewModel;

    public SelectEmailAction(PasswordResetViewModel passwordResetViewModel, j0 navController, int classId) {
        this.classId = classId;
        this.viewModel = passwordResetViewModel;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {

        switch (this.classId){
            case 0:

                // reset the whole password flow before leaving the screen
                PasswordResetViewModel passwordResetViewModel = this.viewModel;
                passwordResetViewModel.email = "";
                // Any running OTP job is cancelled before its reference is dropped, so it cannot
                // keep running unreferenced.
                w1_2 job = passwordResetViewModel.otpJob;
                if (job != null) {
                    job.cancel(null);
                }
                passwordResetViewModel.otpJob = null;
                p1_2 mutableStateFlow = passwordResetViewModel.resendCooldown;
                // The resend cooldown goes back to 0.
                Integer num = 0;
                mutableStateFlow.getClass();
                mutableStateFlow.l(null, num);
                // All three results go back to Idle, so no earlier outcome stays in the view
                // model.
                passwordResetViewModel.changePasswordState.k(ChangePasswordResult.Idle.INSTANCE);
                passwordResetViewModel.sendOtpState.k(SendOtpResult.Idle.INSTANCE);
                passwordResetViewModel.verifyOtpState.k(VerifyOtpResult.Idle.INSTANCE);
                p1_2 mutableStateFlow2 = passwordResetViewModel.busy;
                Boolean bool = Boolean.FALSE;
                mutableStateFlow2.getClass();
                mutableStateFlow2.l(null, bool);
                // Every reset happens before navigator.f() is called.
                this.navigator.f();
                return k0.a;

            default:

                // Only busy is cleared here. The email, the OTP job and the results are left as
                // they are for the next screen.
                p1_2 mutableStateFlow3 = this.viewModel.busy;
                Boolean bool2 = Boolean.FALSE;
                mutableStateFlow3.getClass();
                mutableStateFlow3.l(null, bool2);
                j0 navController = this.navigator;
                SocialSelectEmailRoute socialSelectEmailRoute = SocialSelectEmailRoute.INSTANCE;
                p_2.e(navController, socialSelectEmailRoute);
                break;

        }

                return k0.a;
    }
}
