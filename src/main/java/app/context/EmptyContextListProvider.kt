package app.context

import android.content.Context

/**
 * Implementation that is a no-op, returning an empty list.
 */
internal object EmptyContextListProvider : ((Context) -> List<Any>) {

    /**
     * Returns an empty list for any [Context].
     *
     * @param context [Context] passed to the method
     * @return empty list of [Any]
     */
    override fun invoke(
        context: Context
    ): List<Any> = emptyList()
}
