/*
 * Keeps one reusable composable lambda that, unless it can skip, draws a single JDSTabItem
 * labelled "Item" in NORMAL appearance, with true then false flags, a null third argument and an
 * empty callback, all between optional trace events.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

// Holds the static composable lambdas of JDSTabItem.kt
object `ComposableSingletons$JDSTabItemKt` {
    @Suppress("UNCHECKED_CAST")
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 1692829695,
        tracked = false
    ) { `$composer`: Composer, `$changed`: Int ->
        if (`$changed` and 0xb == 2 && `$composer`.skipping) {
            // Taken only when the masked change bits equal 2 and the composer is skipping, so the
            // item composed earlier stays in place.
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1692829695, `$changed`, -1,
                    "com.galsavik.ds.compose.tab.ComposableSingletons\$JDSTabItemKt.lambda-1.<anonymous> (JDSTabItem.kt:27)"
                )
            }
            // wrapContentSize lets the item take its own measured size instead of filling the
            // space its parent offers.
            JDSTabItem(
                Modifier.wrapContentSize(),
                "Item",
                null,
                TabAppearance.NORMAL,
                true,
                false,
                {

                },
                `$composer`,
                1797174,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
