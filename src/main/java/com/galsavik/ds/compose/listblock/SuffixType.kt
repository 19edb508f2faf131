/*
 * Kinds of content a list block can show after its main section.
 */
package com.galsavik.ds.compose.listblock

/**
 * One value per suffix kind; NONE also covers any provider the type getter does not list.
 */
enum class SuffixType {
    TEXT, ICON, BUTTON, NONE
}
