/*
 * Builds the activity's root Compose UI: inside AppTheme, a full-screen dark Box layers the social
 * navigation, an update snackbar and, when flagged, a banned-account dialog. Each piece reads its
 * input from a `.value` on the activity during composition. Each user action is routed back
 * through a NavBackLambda on the same activity.
 */
package app.bootstrap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.syterex.deshichain.MainActivity

import app.components.AccountStatusBannedDialog
import app.components.UpdateAvailableSnackbar
import app.social.navigation.SocialNavigation
import app.theme.AppTheme

class MainContentLambda(
    private val activity: MainActivity,
) {
    @Composable
    fun Content() { AppTheme(false, false) {
                        // Box draws its children in order, so the navigation sits at the bottom,
                        // the snackbar above it, and the dialog, when present, on top of both.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(androidx.compose.ui.graphics.Color(0xFF0B0F10)),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            SocialNavigation(null, activity.navigationTrigger.value)
                            // The three callbacks differ only in the index handed to NavBackLambda
                            // (0 update, 1 later, 2 exit). Each one builds a fresh NavBackLambda
                            // on every invocation.
                            UpdateAvailableSnackbar(
                                destination = activity.destinationState.value,
                                onUpdate = { NavBackLambda(activity, 0).invoke() },
                                onLater = { NavBackLambda(activity, 1).invoke() },
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .padding(top = 50.dp),
                            )
                            // The dialog is composed only while launchFlagState holds true. Its
                            // reason text is whatever intentTextState holds at that moment.
                            if (activity.launchFlagState.value) {
                                AccountStatusBannedDialog(
                                    reason = activity.intentTextState.value,
                                    onExitApp = { NavBackLambda(activity, 2).invoke() },
                                )
                            }
                        }
                    } }
}
