/*
 * Plain concatenation with no trimming or checks, so empty parts are joined as they are.
 */
package app.ui.lambda

/**
 * Shared static helper; only the string join that ConfigManager uses to build language tags
 * ("hi" + "-" + "IN") is here.
 */
object HashCombiner {
    fun join(first: String, separator: String, second: String): String = first + separator + second
}
