package com.syterex.deshichain.testing

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.postdetail.DetailPostScreen
import com.syterex.deshichain.SocialNavigation.SocialPostDetailScreen

/** Post [id]'s detail screen in its own navigation entry (its view model reads the id from the route), seen by [viewerId]. */
@Composable
fun PostDetail(id: String, viewerId: String) {
    NavHost(rememberNavController(), startDestination = SocialPostDetailScreen(id)) {
        composable<SocialPostDetailScreen> { entry ->
            DetailPostScreen(
                viewModel = hiltViewModel(entry), currentUserId = viewerId, fromDeepLink = false,
                onBack = {}, onPostAction = { _, _ -> }, onNavigation = { _, _, _, _ -> },
            )
        }
    }
}
