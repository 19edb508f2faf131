/*
 * Success case of SummarizeResult, carrying the result string unchanged.
 */
package com.galsavik.translation.ui.velvavio.model

data class SummarizeSuccess(val result: String) : SummarizeResult
