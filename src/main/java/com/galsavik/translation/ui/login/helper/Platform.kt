/*
 * Pairs a platform name with its version string, compared by value.
 */
package com.galsavik.translation.ui.login.helper

data class Platform(val name: String, val version: String)
