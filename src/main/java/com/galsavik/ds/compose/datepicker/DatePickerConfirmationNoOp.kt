/*
 * Holds a private no-argument lambda with an empty body, so calling it has no effect.
 */
package com.galsavik.ds.compose.datepicker

private val DatePickerConfirmationNoOp = DatePickerConfirmationNoOp@{ }
