/*
 * Marker interface with no members; SummarizeSuccess and SummarizeError implement it.
 */
package com.galsavik.translation.ui.velvavio.model

interface SummarizeResult
