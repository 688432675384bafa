package app.social.ui2

import app.account.viewmodel.AccountLifecycleViewModel
import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose

// Sends an OTP for the given purpose only while no resend cooldown is running.
internal fun AccountLifecycleViewModel.OtpSendAction(purpose: OtpPurpose): () -> Unit {
  return {
    // A cooldown of zero or less means a resend is allowed; otherwise taps are ignored.
    if (resendCooldown.value <= 0) {
      sendOtp(purpose)
    }
  }
}
