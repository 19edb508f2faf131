package com.galsavik.ds.compose.simpleTable

/**
 * Data class for containing the table's header title.
 * @param name the header title of a table column
 */

data class TableHeader(val name:String)
