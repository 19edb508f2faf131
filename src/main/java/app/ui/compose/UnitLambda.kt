package app.ui.compose

/**
 * No-op [Function0]; two shared instances are provided.
 */
internal class UnitLambda : (() -> Unit) {

    /**
     * type only tells the two shared instances apart; invoke ignores it.
     */
    constructor(another: Int) {
        type = another
    }

    val type: Int

    /**
     * Empty implementation of the function.
     */
    override fun invoke() = Unit

    /**
     * Two shared instances, each with its own type value.
     */
    companion object {
        val NO_OP = UnitLambda(0)

        val NO_OP_OTHER = UnitLambda(1)
    }
}
