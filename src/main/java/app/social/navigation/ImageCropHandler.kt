/*
 * Saves the picked image's URI as a string under the key "cropSourceUri" in the SavedStateHandle,
 * then opens the crop route with the cover flag; both kind branches run identical steps.
 */
package app.social.navigation

import androidx.navigation.NavHostController

import android.net.Uri

import androidx.lifecycle.SavedStateHandle

import com.syterex.deshichain.SocialNavigation.SocialImageCropRoute

class ImageCropHandler(val savedState: SavedStateHandle, val navigator: NavHostController, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        // Wrong argument types throw ClassCastException before anything is stored.
        val sourceUri = first as Uri
        val isCover = second as Boolean
        when (kind) {
            0 -> {
                savedState["cropSourceUri"] = sourceUri.toString()
                navigator.navigate(SocialImageCropRoute(isCover))
            }
            else -> {
                savedState["cropSourceUri"] = sourceUri.toString()
                navigator.navigate(SocialImageCropRoute(isCover))
            }
        }
    }
}
