/*
 * Builds WorkManager constraint sets: both require a connected network, and the second also
 * requires charging, so work using it waits until both hold.
 */
package com.galsavik.translation.util

import androidx.work.Constraints
import androidx.work.NetworkType

object ConstraintsBuilder {
    fun requireNetwork(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(
                NetworkType.CONNECTED
            )
            .build()
    }

    fun requireNetworkAndCharging(): Constraints {
        return Constraints.Builder()
            .setRequiredNetworkType(
                NetworkType.CONNECTED
            )
            .setRequiresCharging(
                true
            )
            .build()
    }
}
