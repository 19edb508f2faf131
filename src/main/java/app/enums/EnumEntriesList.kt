package app.enums

import java.io.Serializable

import kotlin.collections.AbstractList
import kotlin.collections.getOrNull
import kotlin.enums.EnumEntries

// -----------------------------------------------------------------------------
// Read-only list view over an enum's entries array. Membership and index lookups
// use the element's ordinal instead of scanning the array.
// EnumEntries is sealed in the standard library, hence the suppression.
// -----------------------------------------------------------------------------
@Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")
class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) :
    AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    /**
     * An ordinal past the array end gives false rather than throwing; the identity check rejects a
     * constant whose ordinal slot holds another value.
     */
    override fun contains(element: E): Boolean =
        element.ordinal.let { ordinal -> entries.getOrNull(ordinal) === element }

    override fun get(index: Int): E {
        // Checked here so the exception message carries both the index and the size.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: E): Int =
        element.ordinal.let { ordinal -> if (entries.getOrNull(ordinal) === element) ordinal else -1 }

    /**
     * Equal to indexOf because each constant appears at most once, at its ordinal.
     */
    override fun lastIndexOf(element: E): Int =
        indexOf(element)
}
