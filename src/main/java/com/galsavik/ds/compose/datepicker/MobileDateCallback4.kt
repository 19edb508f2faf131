/*
 * Private lambda that receives a Date, ignores it, and returns Unit immediately.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private val MobileDateCallback4 = MobileDateCallback4@{ _: Date -> }
