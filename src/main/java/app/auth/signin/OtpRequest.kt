package app.auth.signin

import com.syterex.deshichain.SocialSetting.domain.model.OtpPurpose

/**
 * What the account-verify screen's code is for: verifying the e-mail address after sign-up, or
 * activating a deactivated account. [purpose] is the kind of code the server is asked to send.
 */
enum class OtpRequest(val purpose: OtpPurpose) {
    EmailVerify(OtpPurpose.EMAIL_VERIFY),
    AccountActivation(OtpPurpose.ACTIVATE_ACCOUNT),
}
