/*
 * Sends a report with a reason and details for the view model's post, then emits a toast: a fixed
 * confirmation on success, or the server message on error.
 */
package social.postdetail

import com.syterex.deshichain.SocialHome.domain.model.ReportResult

class ReportPostAction(private val viewModel: PostDetailViewModel, private val reason: String, private val details: String) {
    suspend operator fun invoke() {
        when (val result = viewModel.repository.reportPost(viewModel.postId, reason, details)) {
            is ReportResult.Success -> viewModel._toastMessages.emit("Post reported")
            is ReportResult.Error -> viewModel._toastMessages.emit(result.message)
        }
    }
}
