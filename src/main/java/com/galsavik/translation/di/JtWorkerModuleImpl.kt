package com.galsavik.translation.di

import android.content.Context
import androidx.work.WorkManager

class JtWorkerModuleImpl(private val context: Context) : JtWorkerModule {
    override val worker: WorkManager by lazy { WorkManager.getInstance(context.applicationContext) }
}
