/*
 * Shared no-op lambdas, so previews need not build their own.
 */
package uilambdas

/** Do-nothing dismiss callbacks for the popup previews in ProUserError.kt. */
object PreviewCallbacks {
    val SignInDismiss: () -> Unit = {}
    val ToastDismiss: () -> Unit = {}
}
