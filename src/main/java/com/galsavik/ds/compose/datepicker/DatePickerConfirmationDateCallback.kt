/*
 * Holds a private lambda that takes a Date, ignores it, and does nothing.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private val DatePickerConfirmationDateCallback = DatePickerConfirmationDateCallback@{ _: Date -> }
