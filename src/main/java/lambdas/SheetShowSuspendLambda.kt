/*
 * Suspends until the given SheetState's show() call returns, opening the bottom sheet.
 */
package lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showSheet(sheetState: SheetState) {
    sheetState.show()
}
