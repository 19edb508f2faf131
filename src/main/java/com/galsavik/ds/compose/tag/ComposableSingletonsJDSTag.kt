/*
 * Holds one composable lambda, lambda1, that calls JDSTag with label "Label", kind FILTER and
 * active false.
 */
package com.galsavik.ds.compose.tag

import androidx.compose.runtime.Composable

object ComposableSingletonsJDSTag {
    internal val lambda1: @Composable () -> Unit = {
        JDSTag(
            label = "Label",
            kind = TagKind.FILTER,
            active = false,
        )
    }
}
