package app.parentview

import android.view.View

/**
 * Resolves the next view up the hierarchy: the view's parent when it is itself a [View], else null.
 */
object ParentViewFinder : (View) -> View? {

    override fun invoke(view: View): View? {
        // A parent that is not a View, such as the view root, ends the walk by yielding null
        // rather than failing a cast.
        val parent = view.parent
        return if (parent is View) parent else null
    }
}
