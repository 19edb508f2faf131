/*
 * Adapts the generated binding's static inflate call into a three-argument function object, so it
 * can be passed wherever such a binding factory is expected.
 */
package app.compose.lambdas

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galsavik.jiowebviewsdk.databinding.DotProgressBarBinding

/**
 * Reference to [DotProgressBarBinding.inflate], usable as a binding factory.
 */
object DotProgressBarBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DotProgressBarBinding {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DotProgressBarBinding {
        // Arguments pass through unchanged, including a null container.
        return DotProgressBarBinding.inflate(inflater, container, attachToRoot)
    }
}
