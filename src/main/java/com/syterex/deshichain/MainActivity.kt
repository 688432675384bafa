package com.syterex.deshichain

import app.ads.ConsentManager
import app.ads.NativeAdCache
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import app.bootstrap.HiltBaseActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.fragment.app.b1
import androidx.lifecycle.h1_2
import app.bootstrap.StartupTask
import app.bootstrap.UpdateStatusHandler
import com.google.android.ump.ConsentRequestParameters
import app.components.FailedResult
import app.components.StartupNotice
import app.components.UiState
import dagger.hilt.android.AndroidEntryPoint
import e.h0
import e.s
import e.t
import e.u_2
import e.v_2
import h.d_2
import h.l_2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n9.a_2
import n9.e_2
import app.social.navigation.ExploreReelRoute
import app.social.navigation.PostDetailRoute
import app.social.navigation.Route
import app.social.navigation.RouteMapper
import app.social.AppConfig

@AndroidEntryPoint
class MainActivity : HiltBaseActivity() {
   @Inject
   lateinit var consentManager: ConsentManager

   @Inject
   lateinit var nativeAdCache: NativeAdCache

   @Inject
   lateinit var appConfig: AppConfig

   lateinit var updateFlowLauncher: d_2<l_2>
   val permissionLauncher: d_2<String>

   val navigationTrigger = mutableStateOf(0)
   init {
      // This is registered during construction, because launchers must be registered before the
      // activity is started.
      permissionLauncher = registerForActivityResult(
         b1(1)
      ) { _: Boolean ->
         // The permission result needs no further handling
      }
   }
   private val destinationState: MutableState<UiState> = mutableStateOf(
      StartupNotice
   )
   private val launchFlagState: MutableState<Boolean> = mutableStateOf(false)
   private val intentTextState: MutableState<String> = mutableStateOf("")
   private val appUpdateManager: Lazy<Any> = lazy(
      StartupTask(this, 3)
   )

   private val playCoreListener = UpdateStatusHandler(this)

   /**
    * Handles incoming deep links and returns true if a target screen is found.
    */
   fun handleDeepLink(intent: Intent?): Boolean {
      if (intent == null || intent.action != Intent.ACTION_VIEW) return false

      val data = intent.data
      val targetRoute: Route? = if (data != null) {
         val scheme = data.scheme
         val host = data.host
         val pathSegments = data.pathSegments
         // Only an https link to this host with exactly two path segments is routed. For example,
         // /post/abc gives PostDetailRoute("abc"), and /reel/abc gives ExploreReelRoute("abc").
         // Any other first segment, or an id that fails idPattern, gives no route.
         if (scheme.equals("https", ignoreCase = true) &&
            host.equals("share.example", ignoreCase = true) &&
            pathSegments.size == 2
         ) {
            val id = pathSegments[1]
            if (RouteMapper.idPattern.matches(id)) {
               when (pathSegments[0]) {
                  "post" -> PostDetailRoute(id)
                  "reel" -> ExploreReelRoute(id)
                  else -> null
               }
            } else null
         } else null
      } else null

      if (targetRoute != null) {
         // The route is only stored here. The caller decides how to navigate to it.
         appConfig.pendingRoute = targetRoute
         return true
      }
      return false
   }

   /**
    * Helper function to quickly get the manager elsewhere.
    */
   fun getAppUpdateManager(): e_2 = appUpdateManager.value as e_2

   /**
    * Opens the Google Play Store or browser to the app's details page.
    */
   @SuppressLint("QueryPermissionsNeeded")
   fun openPlayStore() {
      try {
         val intent = Intent(
            Intent.ACTION_VIEW,
            "https://play.google.com/store/apps/details?id=$packageName".toUri()
         ).apply {
            setPackage("com.android.vending")
         }
         startActivity(intent)
      } catch (e: Exception) {
         Log.e("MainActivity_Update", "Play Store not found, opening in browser", e)

         val browserIntent = Intent(
            Intent.ACTION_VIEW,
            "https://play.google.com/store/apps/details?id=$packageName".toUri()
         )
         startActivity(browserIntent)
      }
   }

   /**
    * Updates the destination state shown by the UI.
    */
   fun setDestination(newDest: UiState) {
      destinationState.value = newDest
   }

   /**
    * Launches the Google Play Core update flow for the given update info,
    * falling back to the Play Store when it cannot be started.
    */
   fun startUpdateFlow(updateInfo: a_2?) {
      try {
         val appUpdateManager = getAppUpdateManager()
         val launcher = updateFlowLauncher
         // The c flag marks this info as used before launching, so a second call with the same
         // object never opens the flow twice, even if the launch throws.
         if (updateInfo?.b != null && !updateInfo.c) {
            updateInfo.c = true
            launcher.a(
               l_2(updateInfo.b!!.intentSender, null, 0, 0)
            )
         }
      } catch (e: Exception) {
         Log.e("MainActivity_Update", "Failed to start update flow", e)
         // The failure state is set before the store is opened, so the UI shows the error even if
         // the user returns.
         setDestination(FailedResult("Failed to start update"))
         openPlayStore()
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val detectDarkMode = { resources: Resources ->
         (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
      }
      val statusBarStyle = h0(0, 0, detectDarkMode)
      val navigationBarStyle =
         h0(
            e.r_2.a, e.r_2.b,
            detectDarkMode
         )
      val rootView = window.decorView
      val isStatusBarContrastEnforced =
         detectDarkMode(rootView.resources)
      val isNavigationBarContrastEnforced =
         detectDarkMode(rootView.resources)
      // The checks run from newest to oldest API level, because each one is a >= test. Reordering
      // them would pick an older implementation.
      val impl: s = when {
         Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> v_2()
         Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> u_2()
         Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> t()
         else -> s()
      }
      impl.b(
         statusBarStyle, navigationBarStyle, window, rootView,
         isStatusBarContrastEnforced, isNavigationBarContrastEnforced
      )

      impl.a(window)

      // Handle incoming link when activity is opened cold (not running)
      handleDeepLink(intent)
      // UMP consent update
      consentManager.consentInformation.requestConsentInfoUpdate(
         this,
         ConsentRequestParameters.Builder().build(),
         {
            consentManager.onConsentInfoUpdated(this)
         },
         { error ->
            val response = if (error != null) {
               "${error.errorCode}: ${error.message}"
            } else "No Internet"
            consentManager.requestError.value = response
         })

      // Setup the ActivityResultLauncher to handle the Play Core flow result.
      updateFlowLauncher = registerForActivityResult(i.r_2()) { result ->
         // The result code tells us if the user finished the update.
         if (result.resultCode != Activity.RESULT_OK) {
            Log.w(
               "MainActivity_Update",
               "Update flow failed or was cancelled! Result code: ${result.resultCode}"
            )
         }
      }

      // Keep the system bars dark throughout the app
      window.statusBarColor = Color(0xFF0B0F10).toArgb()
      window.navigationBarColor = Color(0xFF0B0F10).toArgb()

      WindowCompat.getInsetsController(
         window, window.decorView
      ).apply {
         isAppearanceLightStatusBars = false
         isAppearanceLightNavigationBars = false
      }

      // POST_NOTIFICATIONS is a runtime permission only from API 33. On lower levels no request is
      // made.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
         checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
      ) {
         permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
      }

      // Register the Google Play Core listener
      val manager = getAppUpdateManager()
      // The lock order here, manager then registry, matches onDestroy. Keep both the same so the
      // two paths cannot deadlock each other.
      synchronized(manager) {
         val registry = manager.b
         synchronized(registry) {
            registry.a.d("registerListener")
            registry.d.add(playCoreListener)
            registry.a()
         }
      }

      // Check for an available update
      getAppUpdateManager().a()
         .addOnSuccessListener { info ->
            startUpdateFlow(info)
         }
         .addOnFailureListener {
            Log.e("MainActivity_Update", "Failed to get app update info", it)
         }

      // Set the Compose content
      val content: @Composable () -> Unit = {
         DeshiChainApp()
      }

      val view = window.decorView.findViewById<ViewGroup>(
         android.R.id.content
      ).getChildAt(0)
      // If a ComposeView is already the content child, it is reused instead of being replaced.
      if (view is ComposeView) {
         view.setParentCompositionContext(null)
         view.setContent(content)
      } else {
         val composeView = ComposeView(this).apply {
            setParentCompositionContext(null)
            setContent(content)
         }
         val decorView = window.decorView
         // Each check installs this activity on the decor view only where nothing is set yet. They
         // run before setContentView, so the new view finds them when attached.
         if (h1_2.f(decorView) ==
            null
         ) h1_2.k(decorView, this)
         if (h1_2.g(
               decorView
            ) == null
         ) h1_2.l(decorView, this)
         if (n9.b_2.y(
               decorView
            ) == null
         ) n9.b_2.M(decorView, this)
         setContentView(composeView, f.d_2.a)
      }
   }

   override fun onDestroy() {
      super.onDestroy()

      // Detach the Google Play Core listener
      val manager = getAppUpdateManager()
      synchronized(manager) {
         val registry = manager.b
         synchronized(registry) {
            registry.a.d("unregisterListener")
            registry.d.remove(playCoreListener)
            registry.a()
         }
      }
      // Release the cached native ads when the activity is finishing
      if (isFinishing) {
         val cache = nativeAdCache
         // Everything is cleared and stopped is set under the lock, so no other holder of the
         // lock sees a half-cleared cache. Only the collected ads leave the block.
         val ads = synchronized(cache.lock) {
            cache.stopped = true
            val allAds = cache.poolFlow.value.values.flatten()
            cache.poolFlow.value = emptyMap()
            cache.pending.clear()
            cache.inFlight.clear()
            cache.failedAttempts.clear()
            cache.nextAttemptTime.clear()
            for (job in cache.retryJobs.values) {
               job.cancel()
            }
            cache.retryJobs.clear()
            allAds
         }
         // The ads are destroyed after the lock is released. Main.immediate runs them at once when
         // already on the main thread.
         cache.appScope.launch(Dispatchers.Main.immediate) {
            ads.forEach { it.destroy() }
         }
      }
   }

   override fun onNewIntent(intent: Intent) {
      super.onNewIntent(intent)
      // setIntent makes later reads of intent return this new one instead of the launch intent.
      setIntent(intent)
      val found = handleDeepLink(intent)
      if (found) {
         // Incrementing the counter changes observed state even when the new route equals the old
         // one, so the UI reacts to every matched link.
         navigationTrigger.value++
      }
   }

   override fun onResume() {
      super.onResume()
      getAppUpdateManager().a().addOnSuccessListener {
      }
   }

   companion object
}
