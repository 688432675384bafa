/*
 * Routes one callback by kind: 0 logs a failed cover-image load and returns Unit, 1 forwards to
 * ReceiveContentNode.a, and any other kind calls onPathResult on source with the listRecursively
 * tag.
 */
package app.social.ui5

import android.util.Log
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.ui.draganddrop.DragAndDropEvent
import coil.compose.AsyncImagePainter
import xc.l0
import xc.v_2

class CallbackLambda(val source: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(p0: Any?): Any? {
    // Source and p0 must have the types the chosen branch casts to, or a ClassCastException is
    // thrown.
    when (kind) {
      0 -> {
        val profile = source as OtherUserProfileUi
        val result = p0 as AsyncImagePainter.State.Error
        Log.e("SocialOtherUserProfile", "Cover image failed to load: ${profile.coverImageUrl}", result.result.throwable)
        return Unit
      }
      1 -> return ReceiveContentNode.a(source as ReceiveContentNode, p0 as DragAndDropEvent)
      else -> return (source as v_2).onPathResult(p0 as l0, "listRecursively")
    }
  }
}
