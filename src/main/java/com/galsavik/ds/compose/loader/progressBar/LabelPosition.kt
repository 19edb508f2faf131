/*
 * Gives each label layout an integer key and a string; fromKey and fromValue fall back to STRETCH
 * on null or unknown input, such as key 3.
 */
package com.galsavik.ds.compose.loader.progressBar

enum class LabelPosition(val key: Int, val `value`: String) {
  STRETCH(1, "stretch"),
  CENTER(2, "center"),
  ;

  companion object {
    private val keyMap: Map<Int, LabelPosition> = values().associateBy { it.key }

    private val valueMap: Map<String, LabelPosition> = values().associateBy { it.value }

    fun fromKey(key: Int?): LabelPosition {
      if (key != null) {
        keyMap.get(key)?.let {
          return it
        }
      }
      return STRETCH
    }

    fun fromValue(`value`: String?): LabelPosition {
      if (value != null) {
        valueMap.get(value)?.let {
          return it
        }
      }
      return STRETCH
    }

    /**
     * Matches on ordinal, so 0 gives STRETCH, 1 gives CENTER, and any other number makes first
     * throw NoSuchElementException.
     */
    fun getByValue(`value`: Int): LabelPosition = values().first { it.ordinal == value }
  }
}
