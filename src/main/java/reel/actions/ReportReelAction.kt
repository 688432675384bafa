/*
 * Sends a reel report through the view model's repository and emits the outcome on messageEvents:
 * a fixed text on success, the error's own message otherwise.
 */
package reel.actions

import com.syterex.deshichain.SocialHome.domain.model.ReportResult

class ReportReelAction(
    private val vm: ReelViewModel,
    private val reelId: String,
    private val reason: String,
    private val details: String
) {
    suspend operator fun invoke() {
        when (val result = vm.repository.reportReel(reelId, reason, details)) {
            is ReportResult.Success -> vm.messageEvents.emit("Reel reported")
            is ReportResult.Error -> vm.messageEvents.emit(result.message)
        }
    }
}
