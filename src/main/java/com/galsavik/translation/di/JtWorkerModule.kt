package com.galsavik.translation.di

import androidx.work.WorkManager

/**
 * The WorkManager that runs the app's background jobs (sending the messaging token).
 */
interface JtWorkerModule {
    val worker: WorkManager
}
