/*
 * This is the top-level navigation shell. One NavController drives the NavHost built by
 * SocialNavGraph, the Material 3 bottom bar and the modal drawer. The shared states are created
 * here above the NavHost and handed to the graph: tab tap counters, bottom-bar visibility, the
 * drawer-open flag and the pending-home flag. This lets screens inside the graph hide the bar,
 * open the drawer or react to a repeat tab tap. Two effects watch app-wide signals: one opens a
 * stored deep-link route, the other ends a session when the logout signal rises. The bar and
 * drawer read the current back stack entry to decide what is selected and shown.
 */
package app.social.navigation

import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.profile.content.SocialProfileViewModel
import app.reel.actions.FeedViewModel
import com.syterex.deshichain.R
import com.syterex.deshichain.SocialNavigation.SocialChatRoute
import com.syterex.deshichain.SocialNavigation.SocialExploreRoute
import com.syterex.deshichain.SocialNavigation.SocialHomeRoute
import com.syterex.deshichain.SocialNavigation.SocialProfileRoute
import com.syterex.deshichain.SocialNavigation.SocialReelRoute
import com.syterex.deshichain.SocialNavigation.SocialSignInRoute
import com.syterex.deshichain.SocialNavigation.SocialSplashRoute
import reel.actions.ReelViewModel

/** Colours of the navigation chrome (bottom bar, drawer, snackbars drawn over the graph). */
val surfaceColor = Color(0xFF151A1C)
val textColor = Color.White
/**
 * These private colours are used only in this file: screen and chip backgrounds, the selected-tab
 * accent, and muted labels and handles.
 */
private val backgroundColor = Color(0xFF0B0F10)
private val accentColor = Color(0xFFB8FB3C)
private val secondaryTextColor = Color(0xFF9AA0A6)

/**
 * The app's navigation: the NavHost of [SocialNavGraph], starting at the splash, with the bottom
 * bar of the five top-level tabs and the side drawer. [trigger] changes each time MainActivity
 * stores a deep-link route in AppConfig while the app runs; the route is opened then if the user
 * is signed in, otherwise it waits for sign-in (OnAuthenticatedAction).
 */
@Composable
fun SocialNavigation(modifier: Modifier?, trigger: Int) {
    // The same controller is passed to the graph, the drawer and the bar, so all of them act on
    // one back stack.
    val navController = rememberNavController()
    // signal is the AppConfig whose pendingRoute and sign-in flags the deep-link effect below
    // reads and clears.
    val signals = hiltViewModel<SignalViewModel>()
    val appConfig = signals.signal
    // These view models are obtained outside the NavHost, so they come from the enclosing owner
    // rather than a back-stack entry. The same instances are handed to every screen the graph
    // builds.
    val reelViewModel = hiltViewModel<ReelViewModel>()
    val exploreViewModel = hiltViewModel<FeedViewModel>()
    val profileViewModel = hiltViewModel<SocialProfileViewModel>()
    // The signed-in user's cached profile; the drawer header and the profile taps read it.
    val profileState = profileViewModel.profileFlow.collectAsState()

    // These states live above the NavHost, so they keep their values across navigation. The graph
    // writes them; this function reads bottomBarVisible and drawerOpen, while pendingHomeState is
    // only passed on.
    val pendingHomeState = remember { mutableStateOf(false) }
    val bottomBarVisible = remember { mutableStateOf(true) }
    val drawerOpen = remember { mutableStateOf(false) }
    // Each tab counts the taps on it while it is shown, so its screen can scroll back to the top.
    val homeTaps = remember { mutableIntStateOf(0) }
    val reelTaps = remember { mutableIntStateOf(0) }
    val exploreTaps = remember { mutableIntStateOf(0) }
    val profileTaps = remember { mutableIntStateOf(0) }

    // Keyed on trigger, this runs at first composition and on every trigger change. pendingRoute
    // is cleared before navigating, so a later run cannot open it twice. For example, with
    // PostDetailRoute("42") pending and authenticated true, the route is cleared and opened. If
    // both authenticated and homeNavigated are false, the route stays stored.
    LaunchedEffect(trigger) {
        val route = appConfig.pendingRoute
        if (route != null && (appConfig.authenticated || appConfig.homeNavigated)) {
            appConfig.pendingRoute = null
            navController.navigate(RouteMapper.toDestination(route))
        }
    }

    // A session the server no longer takes ends as a sign-out does, then sign-in opens (calls made
    // while signed out raise the signal too, with no session to end); the signal is lowered again
    // for the next session.
    val loggedOut by signals.session.logoutEvent.collectAsState()
    LaunchedEffect(loggedOut) {
        if (loggedOut == true) {
            // Only a session still marked signed in is cleared and sent to sign-in. rootOptions
            // pops the whole back stack, so Back cannot return into the ended session.
            if (signals.authRepository.isUserLoggedIn()) {
                signals.authRepository.clearUserData()
                navController.navigate(SocialSignInRoute, rootOptions)
            }
            signals.session.logoutEvent.value = null
        }
    }

    // The graph builder is rebuilt only when one of these objects changes. The MutableStates
    // passed in are stable holders, so the graph reads their current values without being rebuilt.
    val graph = remember(navController, appConfig, reelViewModel, exploreViewModel, profileViewModel) {
        SocialNavGraph(
            appConfig, navController, profileState, pendingHomeState, homeTaps, bottomBarVisible,
            drawerOpen, reelViewModel, reelTaps, exploreViewModel, exploreTaps, profileTaps,
            profileViewModel,
        )
    }

    // The order of this list matters: positions here line up with counters and with selectedIndex.
    val items = remember {
        listOf(
            SocialNavItem(SocialHomeRoute, "Home", R.drawable.ic_deshigram_vector),
            SocialNavItem(SocialReelRoute, "Reels", R.drawable.ic_play_circle),
            SocialNavItem(SocialChatRoute.INSTANCE, "Chat", R.drawable.ic_comment),
            SocialNavItem(SocialExploreRoute.INSTANCE, "Explore", R.drawable.ic_search01),
            SocialNavItem(SocialProfileRoute, "Profile", R.drawable.ic_circleuser),
        )
    }
    // The counters keep the same order as items. Chat has no counter, so a repeat tap on the Chat
    // tab does nothing.
    val counters = listOf(homeTaps, reelTaps, null, exploreTaps, profileTaps)
    val backStackEntry by navController.currentBackStackEntryAsState()
    val destination = backStackEntry?.destination
    // hasRoute matches by route class, so only the five tab routes select an item. Any other
    // destination, or no entry yet, gives -1, which also hides the bar. For example,
    // SocialOtherUserProfileRoute is not SocialProfileRoute's class, so it gives -1.
    val selectedIndex = items.indexOfFirst { destination?.hasRoute(it.route::class) == true }

    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // This is the one-way sync from the shared flag to the drawer: the graph opens the drawer by
    // setting drawerOpen to true.
    LaunchedEffect(drawerOpen.value) {
        if (drawerOpen.value) drawerState.open() else drawerState.close()
    }
    // This is the reverse sync. When the user closes the drawer by swipe or scrim tap, the flag is
    // reset. Without it, drawerOpen would stay true and setting it to true again would not re-run
    // the effect above.
    LaunchedEffect(drawerState.currentValue) {
        if (drawerState.currentValue == DrawerValue.Closed) drawerOpen.value = false
    }

    // Gestures follow the flag, so the drawer cannot be swiped open from a closed state. Once
    // opened through drawerOpen, it can be swiped shut.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = drawerOpen.value,
        drawerContent = {
            SocialDrawer(profileState.value, navController, drawerOpen)
        },
        modifier = modifier ?: Modifier,
    ) {
        Scaffold(
            containerColor = backgroundColor,
            bottomBar = {
                if (selectedIndex >= 0 && bottomBarVisible.value) {
                    // The bar is shown only on a tab destination and while bottomBarVisible is
                    // true.
                    NavigationBar(containerColor = surfaceColor) {
                        items.forEachIndexed { index, item ->
                            NavigationBarItem(
                                selected = index == selectedIndex,
                                onClick = {
                                    if (index == selectedIndex) {
                                        // A tap on the tab already shown bumps its counter instead
                                        // of navigating. For example, Home tapped twice while on
                                        // Home takes homeTaps from 0 to 2.
                                        counters[index]?.let { it.intValue++ }
                                    } else {
                                        // Switching tabs pops to the graph's start destination and
                                        // saves state, and restoreState brings the target tab's
                                        // saved stack back. launchSingleTop avoids a duplicate
                                        // copy of the tab on top.
                                        navController.navigate(item.route) {
                                            popUpTo(navController.graph.findStartDestination().id) {
                                                saveState = true
                                            }
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    }
                                },
                                icon = {
                                    Icon(
                                        painter = painterResource(item.iconRes),
                                        contentDescription = item.label,
                                        modifier = Modifier.size(24.dp),
                                    )
                                },
                                label = { Text(item.label, fontSize = 11.sp) },
                                colors = NavigationBarItemDefaults.colors(
                                    selectedIconColor = accentColor,
                                    selectedTextColor = accentColor,
                                    unselectedIconColor = secondaryTextColor,
                                    unselectedTextColor = secondaryTextColor,
                                    indicatorColor = Color.Transparent,
                                ),
                            )
                        }
                    }
                }
            },
        ) { padding ->
            NavHost(
                navController = navController,
                startDestination = SocialSplashRoute.INSTANCE,
                modifier = Modifier.fillMaxSize().padding(padding),
                builder = graph,
            )
        }
    }
}

/** The drawer: the signed-in user's name and counts, then the Dashboard and Settings entries. */
@Composable
private fun SocialDrawer(
    profile: com.syterex.deshichain.SocialUserProfile.data.local.SocialProfileEntity?,
    navController: NavHostController,
    drawerOpen: MutableState<Boolean>,
) {
    // The profile is the cached one from profileState; it is null until the profile has loaded.
    ModalDrawerSheet(drawerContainerColor = surfaceColor) {
        Column(Modifier.padding(20.dp)) {
            // While the profile is null the name is an empty string, and the handle and counts are
            // skipped entirely.
            Text(
                text = profile?.name ?: "",
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            if (profile != null) {
                Text(text = "@${profile.username}", color = secondaryTextColor, fontSize = 13.sp)
                Spacer(Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    DrawerStat(profile.postsCount.toString(), "Posts")
                    DrawerStat(profile.followersCount.toString(), "Followers")
                    DrawerStat(profile.followingCount.toString(), "Following")
                }
            }
            Spacer(Modifier.height(24.dp))
            // The chips are remembered per controller and flag. MenuNavAction kind 0 backs
            // Dashboard and kind 1 backs Settings; each click creates and invokes a fresh action.
            val chips = remember(navController, drawerOpen) {
                listOf(
                    ChipItem(R.drawable.ic_analytics, "Dashboard", { MenuNavAction(navController, drawerOpen, 0).invoke() }),
                    ChipItem(R.drawable.ic_edit_profile, "Settings", { MenuNavAction(navController, drawerOpen, 1).invoke() }),
                )
            }
            // A spacer follows every chip, including the last one.
            chips.forEach { chip ->
                DrawerChip(chip.icon, chip.label, Modifier.fillMaxWidth(), chip.onClick)
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/** The menu button that opens the drawer. */
@Composable
fun DrawerMenuItem(onClick: () -> Unit) {
    // The caller decides what opening means, typically setting the drawer flag, since the drawer's
    // own gestures start disabled.
    IconButton(onClick = onClick) {
        Icon(Icons.Default.Menu, contentDescription = "Menu", tint = textColor)
    }
}

/** A count in the drawer header with its label below it. */
@Composable
fun DrawerStat(value: String, label: String) {
    // The value is centred above its label; the callers pass counts already turned into strings.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(label, color = secondaryTextColor, fontSize = 12.sp)
    }
}

/** An entry of the drawer: its icon and label in a rounded row. */
@Composable
fun DrawerChip(icon: Int, label: String, modifier: Modifier, onClick: () -> Unit) {
    // clickable comes before padding, so the whole rounded chip, padding included, takes the tap.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = textColor,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(12.dp))
        Text(label, color = textColor, fontSize = 15.sp)
    }
}
