/*
 * Yields unsigned longs from start to last by a signed step, with last as the final value. If the
 * step points away from last, nothing is yielded and next() throws.
 */
package ranges

class ULongRangeIterator(start: ULong, private val last: ULong, step: Long) : Iterator<ULong> {
    private val step = step
    private var hasRemaining = if (step > 0) start <= last else start >= last
    private var nextValue = if (hasRemaining) start else last

    override fun hasNext(): Boolean = hasRemaining

    override fun next(): ULong {
        val value = nextValue
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        }
        else {
            // A negative step converts to a large ULong, so the wrapping addition subtracts: -1
            // steps down by one.
            nextValue += step.toULong()
        }
        return value
    }
}
