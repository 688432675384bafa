/*
 * Renders one of three composable bodies chosen by the constructor's tag, reading its inputs from
 * four untyped constructor slots that each branch casts to the types it needs. The profile branch
 * reads a nullable profile state at each use and falls back to empty text, zero counts or a
 * bundled image when fields are missing. It wires the follower and following stats to caller
 * lambdas and the passport card to a remembered snackbar action. The two sheet branches build
 * remembered click actions around a sheet state and two boolean flags, then pass them with the
 * author name to the feed or detail options sheet. The caller must give each slot the runtime type
 * its tag expects, because a mismatch fails at the cast when the body first composes.
 */
package app.social.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import app.social.ui4.BodyTextStyle
import app.social.ui4.PostOptionsBottomSheet
import app.social.ui4.SheetAnimateAction
import app.social.ui4.SheetExpandAction
import app.ui.postdetail.DetailPostOptionsBottomSheet
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialHome.domain.model.Post
import com.syterex.deshichain.SocialPostDetailScreen.domain.model.PostDetail
import com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity
import com.syterex.deshichain.SocialUserProfile.domain.model.RelationshipStatus

/**
 * Shared composable content: [tag] 0 draws the profile header item, 1 the feed post
 * options sheet and any other value the post detail options sheet.
 */
internal class ComposeContentLambda(
    private val payload: Any,
    private val controller: CoroutineScope,
    private val sheetOrAction: Any,
    private val stateOne: Any,
    private val stateTwo: Any,
    private val tag: Int
) {
    /**
     * Called like a composable function; no branch reads the receiver argument, so only the
     * constructor fields decide what is drawn.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        // The tag is fixed at construction, so a given instance takes the same branch on every
        // recomposition.
        when (tag) {
            0 -> {
                // The state is read through value at each use rather than captured once, so each
                // field reflects the current profile; a null profile gives an empty name, a bare
                // "@" handle, "Level 0" and zero counts.
                val state = payload as State<SocialProfileEntity?>
                // In this branch the slots named for sheets carry the follower and following click
                // handlers instead.
                val action = sheetOrAction as () -> Unit
                val action2 = stateOne as () -> Unit
                val snackbarHostState = stateTwo as SnackbarHostState
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The box is 200dp tall but the cover fills only the top 158dp, so the 80dp
                    // avatar aligned to the bottom spans 120dp to 200dp and overlaps the cover's
                    // lower 38dp.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Only a null cover falls back to the bundled background; any non-null
                        // value, including an empty string, goes to the async loader.
                        if (state.value?.coverImage != null) {
                            AsyncImage(
                                model = state.value?.coverImage,
                                contentDescription = "Cover",
                                modifier = Modifier.fillMaxWidth().height(158.dp),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Image(
                                painter = painterResource(R.drawable.screenbg),
                                contentDescription = "Cover",
                                modifier = Modifier.fillMaxWidth().height(158.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                        Box(
                            modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The user drawable serves as both placeholder and error painter, so
                            // the circle shows it while loading and when the load fails.
                            AsyncImage(
                                model = state.value?.profileImage,
                                contentDescription = "Avatar",
                                modifier = Modifier.size(80.dp).clip(CircleShape).border(2.dp, secondaryTextColor, CircleShape),
                                placeholder = painterResource(R.drawable.user),
                                error = painterResource(R.drawable.user),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(text = state.value?.name ?: "", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                            }
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(text = "@" + (state.value?.username ?: ""), color = mutedColor, fontSize = 14.sp)
                                // A level of 5 reads "Level 5" and a missing level reads "Level
                                // 0", so a real level of zero and a missing one look the same.
                                Text(text = state.value?.level?.let { "Level " + it } ?: "Level 0", color = secondaryTextColor, fontSize = 10.sp)
                            }
                        }
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                            Text(text = state.value?.bio ?: "", color = textColor, fontSize = 14.sp, lineHeight = 18.sp)
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                    // Comparing with true folds null and blank into one case, so a
                                    // website that is missing or only whitespace leaves out both
                                    // the icon and the text.
                                    if (state.value?.website?.isNotBlank() == true) {
                                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                                            Icon(painter = painterResource(R.drawable.ic_link), contentDescription = null, modifier = Modifier.size(16.dp), tint = secondaryTextColor)
                                            Text(text = state.value?.website ?: "", color = secondaryTextColor, fontSize = 10.sp)
                                        }
                                    }
                                    // Country follows the same rule as the website: null or blank
                                    // hides the whole icon-and-text pair.
                                    if (state.value?.country?.isNotBlank() == true) {
                                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                                            Icon(painter = painterResource(R.drawable.ic_location), contentDescription = null, modifier = Modifier.size(16.dp), tint = mutedColor)
                                            Text(text = state.value?.country ?: "", color = mutedColor, fontSize = 10.sp)
                                        }
                                    }
                                }
                                // The label is computed once and reused for both the row check and
                                // the text, so the row appears only when a birth date or a
                                // non-blank label exists and no empty row takes up space.
                                val relLabel = RelationshipStatus.labelFor(state.value?.relationshipStatus)
                                if (state.value?.dob?.isNotBlank() == true || relLabel.isNotBlank()) {
                                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                        if (state.value?.dob?.isNotBlank() == true) {
                                            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                                                Icon(painter = painterResource(R.drawable.ic_birthday), contentDescription = null, modifier = Modifier.size(16.dp), tint = mutedColor)
                                                Text(text = state.value?.dob ?: "", color = mutedColor, fontSize = 10.sp)
                                            }
                                        }
                                        if (relLabel.isNotBlank()) {
                                            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                                                Icon(painter = painterResource(R.drawable.ic_heart), contentDescription = null, modifier = Modifier.size(16.dp), tint = mutedColor)
                                                Text(text = relLabel, color = mutedColor, fontSize = 10.sp)
                                            }
                                        }
                                    }
                                }
                            }
                            // Only the follower and following stats get click modifiers; the post
                            // count is display-only, and every missing count shows as "0".
                            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
                                ProfileStat((state.value?.followersCount ?: 0).toString(), "Follower", Modifier.clickable { action() })
                                ProfileStat((state.value?.followingCount ?: 0).toString(), "Following", Modifier.clickable { action2() })
                                ProfileStat((state.value?.postsCount ?: 0).toString(), "Posts")
                            }
                        }
                        // Keyed on the coroutine scope alone, the same click action survives
                        // recompositions and is rebuilt only when the scope changes; a new
                        // snackbar host state on a later call does not rebuild it.
                        val passportClick = remember(controller) { SnackbarLaunchAction(controller, snackbarHostState, 0) }
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(placeholderColor)
                                .border(1.dp, secondaryColor, RoundedCornerShape(16.dp))
                                .clickable(onClick = passportClick)
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                // The 4dp spacer comes before the 24dp icon in a row centered
                                // inside the 40dp box, so the 28dp group is centered and the icon
                                // sits 2dp right of the box's center.
                                Box(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(12.dp)).background(secondaryColor), contentAlignment = Alignment.Center) {
                                    Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                                        Spacer(modifier = Modifier.width(4.dp))
                                        Image(painter = painterResource(R.drawable.ic_deshigram_vector), contentDescription = null, modifier = Modifier.size(24.dp))
                                    }
                                }
                                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                                    Text(text = "Digital Citizen Passport", color = textColor, fontSize = 14.sp, lineHeight = 14.sp, style = BodyTextStyle)
                                    // This score text is a literal and does not read the profile
                                    // state.
                                    Text(text = "Trust Score 92", color = mutedColor, fontSize = 10.sp, lineHeight = 10.sp, style = BodyTextStyle)
                                }
                            }
                            Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null, modifier = Modifier.size(24.dp), tint = textColor)
                        }
                    }
                    // The trailing spacer adds 16dp below the passport card as part of this header
                    // item.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            // Here the payload is a feed post, and the three remaining slots hold the sheet state
            // and two boolean flags that the remembered actions receive.
            1 -> {
                val item = payload as Post
                val state = sheetOrAction as SheetState
                val state2 = stateOne as MutableState<Boolean>
                val state3 = stateTwo as MutableState<Boolean>
                // Both actions are remembered against the scope and the sheet state only, so
                // swapping either boolean flag without changing those keys keeps the earlier
                // instances; the trailing 0 here is where the detail branch passes 1.
                val action = remember(controller, state) { SheetExpandAction(controller, state, state2, 0) }
                val action2 = remember(controller, state) { SheetAnimateAction(controller, state, state2, state3, 0) }
                // Only the author's name is taken from the post; the sheet gets the two actions as
                // its callbacks.
                PostOptionsBottomSheet(item.author.name, action, action2)
            }
            else -> {
                val item = payload as PostDetail
                val state = sheetOrAction as SheetState
                val state2 = stateOne as MutableState<Boolean>
                val state3 = stateTwo as MutableState<Boolean>
                // Built the same way as the feed branch but with 1 as the last argument, and kept
                // across recompositions under the same two keys.
                val action = remember(controller, state) { SheetExpandAction(controller, state, state2, 1) }
                val action2 = remember(controller, state) { SheetAnimateAction(controller, state, state2, state3, 1) }
                DetailPostOptionsBottomSheet(item.author.name, action, action2)
            }
        }
    }
}
