package ui.helper.lambdas

import com.galsavik.translation.ui.helper.RevealValue

// kind 0 halves a number, any other kind accepts every RevealValue
class RevealHalfOrAcceptLambda(private val kind: Int) : Function1<Any?, Any?> {
    companion object {
        val HalfScale = RevealHalfOrAcceptLambda(0)
        val AlwaysAccept = RevealHalfOrAcceptLambda(1)
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Any non-Number input throws ClassCastException; e.g. 300 gives 150.0f.
        0 -> (p1 as Number).toFloat() * 0.5f
        else -> {
            // The cast only checks the type: a non-RevealValue throws, otherwise the result is
            // always true.
            p1 as RevealValue
            true
        }
    }
}
