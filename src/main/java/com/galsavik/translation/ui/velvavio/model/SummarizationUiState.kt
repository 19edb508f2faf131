/*
 * Holds a loading flag plus optional result and error text.
 */
package com.galsavik.translation.ui.velvavio.model

data class SummarizationUiState(
    val isLoading: Boolean = false,
    val result: String? = null,
    val errorMessage: String? = null,
)
