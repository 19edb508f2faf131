/*
 * Yields unsigned ints from start to last by a signed step, with last as the final value. If the
 * step points away from last, nothing is yielded and next() throws.
 */
package ranges

class UIntRangeIterator(start: UInt, private val last: UInt, step: Int) : Iterator<UInt> {
    private val step = step
    private var hasRemaining = if (step > 0) start <= last else start >= last
    private var nextValue = if (hasRemaining) start else last

    override fun hasNext(): Boolean = hasRemaining

    override fun next(): UInt {
        val value = nextValue
        if (value == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        }
        else {
            // A negative step converts to a large UInt, so the wrapping addition subtracts: -1
            // adds 2^32-1, which steps down by one.
            nextValue += step.toUInt()
        }
        return value
    }
}
