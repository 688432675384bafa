/*
 * Acts on PasswordResetViewModel and then navigates: classId 0 resets all of the password-reset
 * state and pops back, while any other id clears only the busy flag and opens the select-email
 * route. The view model's mutable flows are written directly through its getters.
 */
package app.social.navigation;

import com.syterex.deshichain.SocialNavigation.SocialSelectEmailRoute;
import com.syterex.deshichain.SocialSetting.domain.model.ChangePasswordResult;
import com.syterex.deshichain.SocialSetting.domain.model.SendOtpResult;
import com.syterex.deshichain.SocialSetting.domain.model.VerifyOtpResult;

import app.account.viewmodel.PasswordResetViewModel;
import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;

public final class SelectEmailAction implements Function0<Unit> {
    public final int classId;
    public final NavHostController navigator;
    public final PasswordResetViewModel viewModel;

    public SelectEmailAction(PasswordResetViewModel passwordResetViewModel, NavHostController navController, int classId) {
        this.classId = classId;
        this.viewModel = passwordResetViewModel;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {

        switch (this.classId){
            case 0:

                // reset the whole password flow before leaving the screen
                PasswordResetViewModel passwordResetViewModel = this.viewModel;
                passwordResetViewModel.setEmail("");
                // The running OTP job, if any, is cancelled before its reference is dropped;
                // setting the field to null alone would not stop the coroutine.
                Job job = passwordResetViewModel.getOtpJob();
                if (job != null) {
                    job.cancel(null);
                }
                passwordResetViewModel.setOtpJob(null);
                MutableStateFlow<Integer> mutableStateFlow = passwordResetViewModel.get_resendCooldown();
                // Cooldown returns to 0 and the three result flows return to Idle, so a later
                // visit starts with no countdown and no leftover result.
                Integer num = 0;
                mutableStateFlow.getClass();
                mutableStateFlow.setValue(num);
                passwordResetViewModel.get_changePasswordState().setValue(ChangePasswordResult.Idle.INSTANCE);
                passwordResetViewModel.get_sendOtpState().setValue(SendOtpResult.Idle.INSTANCE);
                passwordResetViewModel.get_verifyOtpState().setValue(VerifyOtpResult.Idle.INSTANCE);
                MutableStateFlow<Boolean> mutableStateFlow2 = passwordResetViewModel.get_busy();
                Boolean bool = Boolean.FALSE;
                mutableStateFlow2.getClass();
                mutableStateFlow2.setValue(bool);
                // popBackStack runs only after every field has been reset, and its boolean result
                // is ignored.
                this.navigator.popBackStack();
                return Unit.INSTANCE;

            default:

                // Only busy is cleared here; email, OTP job, cooldown and result states are left
                // as they are when select-email opens.
                MutableStateFlow<Boolean> mutableStateFlow3 = this.viewModel.get_busy();
                Boolean bool2 = Boolean.FALSE;
                mutableStateFlow3.getClass();
                mutableStateFlow3.setValue(bool2);
                NavHostController navController = this.navigator;
                SocialSelectEmailRoute socialSelectEmailRoute = SocialSelectEmailRoute.INSTANCE;
                navController.navigate(socialSelectEmailRoute);
                // Breaks to the shared return below; both branches return Unit.INSTANCE.
                break;

        }

                return Unit.INSTANCE;
    }
}
