/*
 * Suspends until the given sheet state has finished hiding, so it must be called from a coroutine.
 */
package app.social.ui4

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun HideSheetAction(mode: Int, sheetState: SheetState) {
    sheetState.hide()
}
