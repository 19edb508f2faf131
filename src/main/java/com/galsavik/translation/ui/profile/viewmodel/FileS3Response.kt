/*
 * Two callbacks for an upload's end: success with the returned string, failure with none.
 */
package com.galsavik.translation.ui.profile.viewmodel

/**
 * Result of a picture upload: the view model waits on it before it saves the rest of the profile.
 */
interface FileS3Response {
    fun onSuccess(response: String)
    fun onFailure()
}
