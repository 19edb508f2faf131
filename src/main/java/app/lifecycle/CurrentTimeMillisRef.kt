package app.lifecycle

/**
 * Separate reference to the same System.currentTimeMillis function.
 */
internal val currentTimeMillisReference = System::currentTimeMillis
