/*
 * Request body for a feature usage change; increaseBy defaults to null.
 */
package com.galsavik.translation.network.api.profile.model

data class UpdateFeatureUsageRequest(
    val featureName: String,
    val increaseBy: Int? = null,
)
