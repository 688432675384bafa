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
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.bootstrap.NavBackLambda
import app.bootstrap.UpdateResultHandler
import app.bootstrap.UpdateResultListener
import app.bootstrap.UpdateStatusHandler
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.ump.ConsentRequestParameters
import app.components.FailedResult
import app.components.StartupNotice
import app.components.UiState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

   lateinit var updateFlowLauncher: ActivityResultLauncher<IntentSenderRequest>
   val permissionLauncher: ActivityResultLauncher<String>

   val navigationTrigger = mutableStateOf(0)
   init {
      // This is registered during construction, because launchers must be registered before the
      // activity is started.
      permissionLauncher = registerForActivityResult(
         ActivityResultContracts.RequestPermission()
      ) { _: Boolean ->
         // The permission result needs no further handling
      }
   }
   val destinationState: MutableState<UiState> = mutableStateOf(
      StartupNotice
   )
   val launchFlagState: MutableState<Boolean> = mutableStateOf(false)
   val intentTextState: MutableState<String> = mutableStateOf("")
   private val appUpdateManager: Lazy<Any?> = lazy(
      NavBackLambda(this, 3)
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
            if (RouteMapper.ID_PATTERN.matches(id)) {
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
   fun getAppUpdateManager(): AppUpdateManager = appUpdateManager.value as AppUpdateManager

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
   fun startUpdateFlow(updateInfo: AppUpdateInfo?) {
      try {
         val appUpdateManager = getAppUpdateManager()
         val launcher = updateFlowLauncher
         // The library marks this info as used before launching, so a second call with the same
         // object never opens the flow twice, even if the launch throws.
         if (updateInfo != null) {
            appUpdateManager.startUpdateFlowForResult(
               updateInfo, launcher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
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
      // Transparent status bar and scrimmed navigation bar, each light or dark with the system's
      // night mode.
      enableEdgeToEdge()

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
      updateFlowLauncher = registerForActivityResult(
         ActivityResultContracts.StartIntentSenderForResult(), UpdateResultListener(this)
      )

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
         permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
      }

      // Register the Google Play Core listener
      getAppUpdateManager().registerListener(playCoreListener)

      // Check for an available update
      getAppUpdateManager().appUpdateInfo
         .addOnSuccessListener { info ->
            UpdateResultHandler(this, 1).invoke(info)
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
      )!!.getChildAt(0)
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
         if (decorView.findViewTreeLifecycleOwner() ==
            null
         ) decorView.setViewTreeLifecycleOwner(this)
         if (decorView.findViewTreeViewModelStoreOwner() == null
         ) decorView.setViewTreeViewModelStoreOwner(this)
         if (decorView.findViewTreeSavedStateRegistryOwner() == null
         ) decorView.setViewTreeSavedStateRegistryOwner(this)
         setContentView(composeView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
         ))
      }
   }

   override fun onDestroy() {
      super.onDestroy()

      // Detach the Google Play Core listener
      getAppUpdateManager().unregisterListener(playCoreListener)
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
      getAppUpdateManager().appUpdateInfo.addOnSuccessListener { info ->
         UpdateResultHandler(this, 0).invoke(info)
      }
   }

   companion object
}
