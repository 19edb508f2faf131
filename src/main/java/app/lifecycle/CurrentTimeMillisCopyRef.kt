package app.lifecycle

/**
 * Function reference that reads the wall-clock time in milliseconds.
 */
internal val currentTimeMillisReferenceCopy = System::currentTimeMillis
