package com.galsavik.translation.util

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Enqueues one network-bound run of [workerClass] under [uniqueName]; a new request replaces a
 * pending one of the same name, so repeated logins leave one send job with the newest input.
 */
fun WorkManager.enqueueUniqueOneTimeWorkExtended(
    workerClass: Class<out ListenableWorker>,
    uniqueName: String,
    inputData: Data = Data.EMPTY
) {
    val request = OneTimeWorkRequest.Builder(workerClass)
        .setConstraints(ConstraintsBuilder.requireNetwork())
        .setInputData(inputData)
        .addTag(WorkerConstants.USER_WORK_TAG)
        .build()
    enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, request)
}
