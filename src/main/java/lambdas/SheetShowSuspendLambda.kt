package lambdas

import androidx.compose.material3.SheetState

/**
 * Suspends until the sheet's show animation ends, so it must run inside a coroutine.
 */
internal suspend fun showSheet(sheetState: SheetState) {
    sheetState.show()
}
