package com.galsavik.ds.compose.pagination

import com.galsavik.ds.compose.colors.JDSColor

/**
 * Represents the colors for guideline buttons within Pagination of Jds Designs Systems.
 *
 */
class PaginationButtonColors(
    val backgroundColor: JDSColor?,
    val contentColor: JDSColor
)
