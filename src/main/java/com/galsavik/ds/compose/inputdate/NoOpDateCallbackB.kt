/*
 * Takes a Date and returns Unit without doing anything with it.
 */
package com.galsavik.ds.compose.inputdate

import java.util.Date

private object NoOpDateCallbackB : (Date) -> Unit {
    override fun invoke(date: Date) = Unit
}
