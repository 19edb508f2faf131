package com.galsavik.translation.util

/**
 * The home tabs, in the order the bottom bar shows them when all are enabled.
 */
enum class TabName {
    Image, Translate, Converse, Chat, Learn, Calls
}
