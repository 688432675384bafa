package app.account.viewmodel

/**
 * Length of the resend cooldown after a code is sent: 30 seconds for the first attempt, doubling
 * with each one after it (60 for the second, 120 for the third).
 */
object OtpCooldown {
    private const val FIRST_ATTEMPT_SECONDS = 30

    /** attempt counts from 1. */
    fun secondsFor(attempt: Int): Int = FIRST_ATTEMPT_SECONDS shl (attempt - 1)
}
