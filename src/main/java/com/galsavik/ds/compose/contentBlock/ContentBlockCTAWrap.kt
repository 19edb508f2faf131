package com.galsavik.ds.compose.contentBlock

/*
* Enum class to manage CTA alignment types
* */
public enum class ContentBlockCTAWrap {
  HORIZONTAL,
  VERTICAL;

  /**
   * Ordinals double as the int values, so reordering the entries changes what each int maps to; an
   * unmatched value throws.
   */
  companion object {
    /**
     * To get ContentBlockCTAWrap from int value
     *
     *
     * @param value
     * @return ContentBlockCTAWrap
     */
    fun getByValue(value: Int) = values().first { it.ordinal == value }
  }
}
