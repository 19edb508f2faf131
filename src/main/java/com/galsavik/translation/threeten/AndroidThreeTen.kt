/*
 * init does its work only once. The first call forces threetenbp's zone provider to load by asking
 * for the zone ids, then sets the flag, so later calls return at once. If loading throws, the flag
 * stays false and the next call tries again.
 */
package com.galsavik.translation.threeten

import android.content.Context
import org.threeten.bp.zone.ZoneRulesProvider

/**
 * Loads the time-zone rules of threetenbp once at start, so the first date shown on a screen does
 * not pay for reading them. threetenbp carries its own rules file, so the context is not needed.
 */
object AndroidThreeTen {
    @Volatile
    private var initialized = false

    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {
        if (initialized) return
        ZoneRulesProvider.getAvailableZoneIds()
        initialized = true
    }
}
