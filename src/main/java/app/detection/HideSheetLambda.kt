/*
 * Lets a caller suspend until the bottom sheet is hidden.
 */
package app.detection

import androidx.compose.material.ModalBottomSheetState

class HideSheetLambda(val sheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
