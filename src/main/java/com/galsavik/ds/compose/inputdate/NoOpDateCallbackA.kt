/*
 * A date callback that accepts any Date and ignores it.
 */
package com.galsavik.ds.compose.inputdate

import java.util.Date

private object NoOpDateCallbackA : (Date) -> Unit {
    override fun invoke(date: Date) = Unit
}
