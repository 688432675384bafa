/*
 * Places a popup at the anchor's bottom-left corner, shifted down by a mutable pixel offset and
 * ignoring layout direction. It also answers the two IVersions queries: zza returns that same
 * offset and zzb returns zero.
 */
package app.network

import android.content.Context
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions

class OffsetPopupPositionProvider(var offset: Int = 0) : PopupPositionProvider, IVersions {

  override fun calculatePosition(
    anchorBounds: IntRect,
    windowSize: IntSize,
    layoutDirection: LayoutDirection,
    popupContentSize: IntSize
  ): IntOffset {
    // With anchor left 40, bottom 300 and offset 8, the popup's top-left lands at (40, 308); a
    // negative offset lifts it over the anchor.
    return IntOffset(anchorBounds.left, anchorBounds.bottom + offset)
  }

  override fun zza(context: Context, key: String): Int {
    return offset
  }

  override fun zzb(context: Context, key: String, value: Boolean): Int {
    return 0
  }
}
