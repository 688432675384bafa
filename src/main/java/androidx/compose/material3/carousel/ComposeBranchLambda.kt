/*
 * Holds seven bodies behind one function type that takes three arguments, and the integer passed
 * at construction picks which one runs. The three values given to the constructor are read as that
 * body's own inputs, and the three call arguments are used only by the carousel body. The
 * remaining bodies build Compose UI: a top bar with three tappable icons, an account-suspended
 * notice, a reel-upload status card, a rail of nearby creators and two repost menus. Each body
 * casts its stored values to the types it needs, so the constructor must pair a branch number with
 * values of matching types.
 */
package androidx.compose.material3.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialCreatePost.data.upload.ReelUploadStatus

import userprofile.backgroundColor
import userprofile.mutedColor

import components.AccentColor
import components.ProgressBlue
import components.ProgressColor
import components.ProgressTrack
import app.components.ReelUploadCardLambdas
import components.TerminalRow
import components.TitleColor
import components.WorkingRow

import explore.NearbyCreatorsRail
import explore.accentColor
import explore.textColor

import app.social.ui5.ProfileReelUi

/**
 * Merged lambda bodies; [branch] selects the body that runs.
 */
class ComposeBranchLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val branch: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Marked composable, so every branch, including the carousel call, may only run from within a
     * composition.
     */
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Casts are made only inside the chosen branch, so a wrong type fails with
        // ClassCastException only when that branch runs. Generic casts such as the function and
        // MutableState ones check only the raw class at this point.
        return when (branch) {
            // Passes the three stored values and then p1, p2 and p3, in that order, to
            // CarouselItemScopeImpl.a and returns whatever it gives back. This is the only branch
            // that reads the call arguments.
            0 -> CarouselItemScopeImpl.a(first as CarouselItemScopeImpl, second as Shape, third as Density, p1 as Path, p2 as Size, p3 as LayoutDirection)
            1 -> run {
                val onMenu = first as () -> Unit
                val onSearch = second as () -> Unit
                val onEdit = third as () -> Unit
                // Menu sits at the start and the search/edit pair at the end because SpaceBetween
                // pushes the two children apart across the full width.
                Row(Modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 16.dp, vertical = 12.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Icon(Icons.Default.Menu, "Menu", Modifier.size(24.dp).clickable(onClick = onMenu), tint = mutedColor)
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(R.drawable.ic_search01), "Search", Modifier.size(24.dp).clickable(onClick = onSearch))
                        Image(painterResource(R.drawable.ic_edit_profile), "Edit", Modifier.size(24.dp).clickable(onClick = onEdit))
                    }
                }
            }
            // Every branch after the carousel one ignores p1..p3 and yields the value of its last
            // layout call.
            2 -> run {
                val label = first as String
                val onClick = second as () -> Unit
                val compDeferred = third as LottieCompositionResult
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    val errorColor = Color(0xFFFF3B30)
                    // The composition's value is read during composition, so the animation appears
                    // once loading finishes. Int.MAX_VALUE iterations is the Lottie value for
                    // repeating forever.
                    LottieAnimation(compDeferred.value, Modifier.size(100.dp), iterations = Int.MAX_VALUE, contentScale = ContentScale.Crop)
                    Spacer(Modifier.height(8.dp))
                    Text("Account Suspended", color = errorColor, fontSize = 24.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    // The caller's label is shown between the fixed title and the fixed support
                    // text.
                    Text(label, color = Color.White.copy(alpha = 0.9f), fontSize = 16.sp, textAlign = TextAlign.Center, lineHeight = 22.sp)
                    Spacer(Modifier.height(8.dp))
                    Text("Your account has been suspended. Please contact support for more information.", color = Color.White.copy(alpha = 0.6f), fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button shares errorColor with the title, and tapping it only invokes the
                    // caller's onClick.
                    Button(onClick, Modifier.fillMaxWidth().height(56.dp), shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(containerColor = errorColor)) { Text("Go Back", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
                }
            }
            3 -> run {
                val modifier = first as Modifier
                val upload = second as ReelUploadStatus
                val onDismiss = third as () -> Unit
                // The caller's modifier is applied to the outer box only, so sizing or offsets
                // passed in wrap the whole card, including its 16/8 dp margin.
                Box(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), Alignment.TopStart) {
                    Box(Modifier.fillMaxWidth().background(ProgressBlue, RoundedCornerShape(12.dp)).border(1.dp, ProgressTrack, RoundedCornerShape(12.dp)).padding(horizontal = 14.dp, vertical = 12.dp), Alignment.TopStart) {
                        // Idle draws no row, but the bordered, padded card around it is still laid
                        // out. Failed and Rejected show the status's own text, while Completed
                        // uses a fixed message. All three finished states pass onDismiss through
                        // to TerminalRow.
                        when (upload) {
                            is ReelUploadStatus.InProgress -> WorkingRow(upload.caption)
                            is ReelUploadStatus.Idle -> {}
                            is ReelUploadStatus.Failed -> TerminalRow("Upload failed", upload.message, AccentColor, AccentColor, onDismiss, ReelUploadCardLambdas.errorAltLambda)
                            is ReelUploadStatus.Rejected -> TerminalRow("Reel rejected", upload.reason, AccentColor, AccentColor, onDismiss, ReelUploadCardLambdas.errorIconLambda)
                            is ReelUploadStatus.Completed -> TerminalRow("Reel posted", "Your reel is live now.", ProgressColor, TitleColor, onDismiss, ReelUploadCardLambdas.checkIconLambda)
                        }
                    }
                }
            }
            4 -> run {
                // Same layout as the fallback branch, but it uses the reels view model and the
                // explore colors.
                val viewModel = first as reels.ReelsViewModel
                val postId = second as String
                val showRepost = third as MutableState<Boolean?>
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
                    // A tap requests the repost first and then sets showRepost to false. The menu
                    // closes without waiting for any result from the view model.
                    Row(modifier = Modifier.fillMaxWidth().clickable { viewModel.repost(postId, "repost"); showRepost.value = false }, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(painterResource(R.drawable.ic_repost), null, Modifier.size(24.dp), tint = accentColor)
                        Text("Repost", color = textColor, fontSize = 14.sp)
                    }
                }
            }
            5 -> run {
                // The list and both state objects are forwarded unchanged to NearbyCreatorsRail.
                // The element type of the list is not checked by the cast.
                val captureList = first as List<Int?>
                val nearbyClickState = second as yb.c_2
                val nearbyErrorState = third as yb.c_2
                NearbyCreatorsRail(captureList, nearbyClickState, nearbyErrorState)
            }
            else -> run {
                // Runs for any branch number that is not 0 to 5, including negative ones. It
                // expects the otherprofile view model and takes its colors from ProfileReelUi.
                val viewModel = first as otherprofile.ReelsViewModel
                val postId = second as String
                val showRepost = third as MutableState<Boolean?>
                Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
                    // A tap requests a repost of postId with the type "repost" and then sets
                    // showRepost to false, the same order as branch 4.
                    Row(modifier = Modifier.fillMaxWidth().clickable { viewModel.repost(postId, "repost"); showRepost.value = false }, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(painterResource(R.drawable.ic_repost), null, Modifier.size(24.dp), tint = ProfileReelUi.colorAccent)
                        Text("Repost", color = ProfileReelUi.colorTextPrimary, fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
