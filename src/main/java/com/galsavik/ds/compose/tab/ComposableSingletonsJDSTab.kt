/*
 * Keeps four reusable composable lambdas as singleton fields, each built once with a fixed key and
 * cast to a plain (Composer, Int) -> Unit function. Each lambda checks whether it may skip; if
 * not, it runs its body between optional trace start and end events. The first two bodies emit
 * nothing between those events, while the third and fourth draw a JDSTab with the same arguments
 * except overflow and appearance.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

// Holds the static composable lambdas of JDSTab.kt
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$JDSTabKt` {
    /**
     * Apart from the skip check, the body only opens and closes a trace span, so composing it adds
     * nothing to the layout.
     */
    internal var `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1864426167,
        tracked = false
    ) { `$composer`: Composer, `$changed`: Int ->
        if (`$changed` and 0xb == 2 && `$composer`.skipping) {
            // Reached only when the masked $changed bits equal 2 and the composer reports
            // skipping; the group is then passed over without running the body.
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Start and end are each guarded by isTraceInProgress, so with tracing off neither
                // call runs.
                traceEventStart(
                    -1864426167, `$changed`, -1,
                    "com.galsavik.ds.compose.tab.ComposableSingletons\$JDSTabKt.lambda-1.<anonymous> (JDSTab.kt:155)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    internal var `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = 2002806109,
        tracked = false
    ) { `$composer`: Composer, `$changed`: Int ->
        if (`$changed` and 0xb == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2002806109, `$changed`, -1,
                    "com.galsavik.ds.compose.tab.ComposableSingletons\$JDSTabKt.lambda-2.<anonymous> (JDSTab.kt:210)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    internal var `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1995431741,
        tracked = false
    ) { `$composer`: Composer, `$changed`: Int ->
        if (`$changed` and 0xb == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1995431741, `$changed`, -1,
                    "com.galsavik.ds.compose.tab.ComposableSingletons\$JDSTabKt.lambda-3.<anonymous> (JDSTab.kt:318)"
                )
            }
            // Passes 1, a callback that ignores its Int argument, FIT overflow, NORMAL appearance,
            // children and null; the last two ints go to JDSTab as given.
            JDSTab(
                Modifier,
                1,
                { _: Int ->

                },
                TabOverflow.FIT,
                TabAppearance.NORMAL,
                children,
                null,
                `$composer`,
                290230,
                64
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit

    internal var `lambda-4`: (Composer, Int) -> Unit = composableLambdaInstance(
        key = -1610279305,
        tracked = false
    ) { `$composer`: Composer, `$changed`: Int ->
        if (`$changed` and 0xb == 2 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1610279305, `$changed`, -1,
                    "com.galsavik.ds.compose.tab.ComposableSingletons\$JDSTabKt.lambda-4.<anonymous> (JDSTab.kt:333)"
                )
            }
            // Same call as in lambda-3 except for SCROLL overflow and TAB_BAR appearance.
            JDSTab(
                Modifier,
                1,
                { _: Int ->

                },
                TabOverflow.SCROLL,
                TabAppearance.TAB_BAR,
                children,
                null,
                `$composer`,
                290230,
                64
            )
            // Closes the span opened before the JDSTab call, so the span covers only this tab's
            // composition.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as (Composer, Int) -> Unit
}
