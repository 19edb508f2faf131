package unnamed

/**
 * An interface for tracking and discarding multiple events within the Compose context.
 * It takes some event that processes only the last one based on the implementation on the function.
 */
interface MultipleEventsCutterManager {
    /**
     * Implementations may drop an event if newer ones arrive before it is handled.
     */
    fun processEvent(event: () -> Unit)
}
