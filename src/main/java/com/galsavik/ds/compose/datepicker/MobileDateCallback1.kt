/*
 * Private lambda that accepts a Date and discards it; calling it has no effect.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private val MobileDateCallback1 = MobileDateCallback1@{ _: Date -> }
