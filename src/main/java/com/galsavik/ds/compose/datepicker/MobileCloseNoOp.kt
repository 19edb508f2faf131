/*
 * Private no-argument lambda with an empty body; invoking it changes nothing.
 */
package com.galsavik.ds.compose.datepicker

private val MobileCloseNoOp = MobileCloseNoOp@{ }
