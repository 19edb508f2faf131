/*
 * Lists the avatar kinds, each with a numeric key and a string value.
 */
package com.galsavik.ds.compose.avatar

enum class AvatarKind(val key: Int, val value: String) {
  Initials(1, "initials"), Image(2, "image"), Default(3, "default");
  
  companion object {
    /**
     * Matches the zero-based ordinal, not key, so 0 gives Initials; unmatched values throw
     * NoSuchElementException.
     */
    fun getByValue(value: Int): AvatarKind {
      return values().first { it.ordinal == value }
    }
  }
}
