package app.social.ui4

import androidx.compose.material3.SheetState

/**
 * mode is ignored. Every call hides the sheet and suspends while it does.
 */
suspend fun HideSheetAction(mode: Int, sheetState: SheetState) {
    sheetState.hide()
}
