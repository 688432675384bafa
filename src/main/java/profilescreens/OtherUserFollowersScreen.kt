package profilescreens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.profile.social.SocialOtherUserProfileViewModel
import app.social.ui5.SocialOtherUserFollower

/**
 * The followers and following lists of the user whose profile [viewModel] holds (route
 * SocialOtherUserFollowersRoute).
 */
@Composable
fun OtherUserFollowersScreen(
    modifier: Modifier = Modifier,
    profileName: String,
    initialTabIndex: Int,
    onBack: () -> Unit,
    onUserClick: (String) -> Unit,
    viewModel: SocialOtherUserProfileViewModel
) {
    SocialOtherUserFollower(modifier, profileName, initialTabIndex, onBack, onUserClick, viewModel)
}
