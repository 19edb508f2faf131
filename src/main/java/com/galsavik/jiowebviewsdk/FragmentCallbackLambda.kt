/*
 * A function object the fragment uses as a click handler, dispatching on kind.
 */
package com.galsavik.jiowebviewsdk

/**
 * Click action of the fragment's screen by kind. Kind 2, the only one used, is the close button
 * shown while the page loads or failed: it tells the host to close the view.
 */
class FragmentCallbackLambda(
    private val fragment: JioWebViewFragment,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        // Any other kind does nothing.
        if (kind == 2) {
            fragment.notifyClose("Closed by the user")
        }
    }
}
