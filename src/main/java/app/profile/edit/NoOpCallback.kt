package app.profile.edit

/**
 * No-op callbacks for profile edit form fields that don't need change handlers.
 */
class NoOpCallback(val actionId: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (actionId) {
            // Does nothing but check the type: id 0 expects a String, any other id expects Unit,
            // and a mismatch throws.
            0 -> p1 as String
            else -> p1 as Unit
        }
    }

    companion object {
        @JvmField
        val instance = NoOpCallback(0)

        @JvmField
        val unitInstance = NoOpCallback(1)
    }
}
