/*
 * Builds range objects from two endpoints. The Double and Float overloads return floating-point
 * closed or open-ended ranges, and the generic overloads accept any Comparable type. Each operator
 * passes both endpoints straight to a range constructor. checkStepIsPositive is a separate guard
 * that throws IllegalArgumentException, with the step in the message, when the check fails.
 */
package ranges

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange
import kotlin.ranges.ComparableOpenEndRange
import kotlin.ranges.ComparableRange
import kotlin.ranges.OpenEndRange

/**
 * The caller evaluates the condition, for example step > 0. require builds its message lambda only
 * on failure, so the step is formatted just in that case.
 */
internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    require(isPositive) { "Step must be positive, was: $step." }
}

@SinceKotlin("1.1")
public operator fun Double.rangeTo(that: Double): ClosedFloatingPointRange<Double> {
    return ClosedDoubleRange(this, that)
}

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun Double.rangeUntil(that: Double): OpenEndRange<Double> {
    return OpenEndDoubleRange(this, that)
}

@SinceKotlin("1.1")
public operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> {
    return ClosedFloatRange(this, that)
}

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun Float.rangeUntil(that: Float): OpenEndRange<Float> {
    return OpenEndFloatRange(this, that)
}

/**
 * Double and Float pick the more specific overloads above, so this one serves other Comparable
 * types.
 */
public operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> {
    return ComparableRange(this, that)
}

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun <T : Comparable<T>> T.rangeUntil(that: T): OpenEndRange<T> {
    return ComparableOpenEndRange(this, that)
}
