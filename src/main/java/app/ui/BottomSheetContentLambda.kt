/*
 * Wraps five bottom-sheet content composables in one function object that Compose can call with a
 * column scope, a composer and a changed-flags value. The private kind field picks which
 * composable runs inside invoke. The public constructors set kind and payload together: the delete
 * sheet gets a title String, and the others get a close callback.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

import com.galsavik.translation.ui.velvavio.uihelper.SelectImageSourceContent
import com.galsavik.translation.ui.profile.helper.DeleteAccountBottomSheetContent
import com.galsavik.translation.ui.profile.helper.LogoutBottomSheetContent
import com.galsavik.translation.ui.profile.helper.ProfileAlertBottomSheetContent

import unnamed.DeleteBottomSheetContent

class BottomSheetContentLambda private constructor(
    private val kind: Int,
    private val onPrimary: Function0<Unit>,
    private val onSecondary: Function0<Unit>,
    private val payload: Any
) : Function3<ColumnScope, Composer, Int, Unit> {

    // Content of the delete bottom sheet, with its title as payload
    constructor(
        title: String,
        onPrimary: Function0<Unit>,
        onSecondary: Function0<Unit>
    ) : this(4, onPrimary, onSecondary, title)

    /**
     * Meant for kinds 0 to 3, whose branches cast payload back to a Function0. onClose becomes
     * that payload, so kind 2, for example, calls LogoutBottomSheetContent(onPrimary, onSecondary,
     * onClose).
     */
    constructor(
        onPrimary: Function0<Unit>,
        onSecondary: Function0<Unit>,
        onClose: Function0<Unit>,
        kind: Int
    ) : this(kind, onPrimary, onSecondary, onClose)

    /**
     * scope and current are never read, and each branch passes 0 as the content's own
     * changed-flags argument.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, current: Int) {
        // Kind 4 from the title constructor falls to the else branch, which casts payload to
        // String and passes it ahead of the two callbacks.
        when (kind) {
            0 -> SelectImageSourceContent(
                onPrimary,
                onSecondary,
                payload as Function0<Unit>,
                composer,
                0
            )

            1 -> DeleteAccountBottomSheetContent(
                onPrimary,
                onSecondary,
                payload as Function0<Unit>,
                composer,
                0
            )

            2 -> LogoutBottomSheetContent(
                onPrimary,
                onSecondary,
                payload as Function0<Unit>,
                composer,
                0
            )

            3 -> ProfileAlertBottomSheetContent(
                onPrimary,
                onSecondary,
                payload as Function0<Unit>,
                composer,
                0
            )

            else -> DeleteBottomSheetContent(
                payload as String,
                onPrimary,
                onSecondary,
                composer,
                0
            )
        }
    }
}
