package app.translation.ui

/**
 * Maps a string to its first character, or to an empty string when there is none.
 */
val firstCharacterMapper: (String) -> String = { s -> s.firstOrNull()?.toString() ?: "" }
