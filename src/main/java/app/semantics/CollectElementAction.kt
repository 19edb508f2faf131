/*
 * Appends every modifier element it receives to the shared collected vector and always returns
 * true.
 */
package app.semantics

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

class CollectElementAction(
    val collected: MutableVector<Modifier.Element>,
) : Function1<Modifier.Element, Boolean> {
    override operator fun invoke(element: Modifier.Element): Boolean {
        collected.add(element)
        return true
    }
}
