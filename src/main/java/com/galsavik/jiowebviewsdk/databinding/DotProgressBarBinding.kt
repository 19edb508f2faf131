/*
 * View binding that inflates dot_progress_bar and keeps only its root view.
 */
package com.galsavik.jiowebviewsdk.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galsavik.jiowebviewsdk.R

/** View binding of res/layout/dot_progress_bar.xml, whose views nobody looks up: only its root. */
class DotProgressBarBinding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DotProgressBarBinding =
            DotProgressBarBinding(inflater.inflate(R.layout.dot_progress_bar, parent, attachToParent).let {
                // When attached, LayoutInflater.inflate returns the parent rather than the new
                // view, so the root is taken as the parent's last child, the one just added.
                if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else it
            })
    }
}
