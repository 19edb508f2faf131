/*
 * Defines content card sizes, each with a numeric key and a string label.
 */
package com.galsavik.ds.compose.card.contentCard

public enum class ContentCardSize(
  public val key: Int,
  public val `value`: String,
) {
  XXS(0, "XXS"),
  XS(1, "XS"),
  ;

  public companion object {
    /**
     * Matches on ordinal, not key; a value with no match throws NoSuchElementException.
     */
    public fun getByValue(value: Int): ContentCardSize = values().first { it.ordinal == value }
  }
}
