/*
 * Private lambda that accepts a Date and discards it; calling it has no effect.
 */
package com.galsavik.ds.compose.datepicker

import java.util.Date

private val TabletDateCallback1 = TabletDateCallback1@{ _: Date -> }
