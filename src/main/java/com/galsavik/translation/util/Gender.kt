/*
 * The two speech voices, each with a profile code and a label.
 */
package com.galsavik.translation.util

/**
 * The voice the user picked for speech; nameCode is the value the profile's voiceType carries.
 */
enum class Gender(val nameCode: String, val displayName: String) {
    MALE("male", "Male"),
    FEMALE("female", "Female")
}
