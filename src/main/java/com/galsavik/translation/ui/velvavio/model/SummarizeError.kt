/*
 * Failure case of SummarizeResult, carrying the error text as given.
 */
package com.galsavik.translation.ui.velvavio.model

data class SummarizeError(val error: String) : SummarizeResult
