/*
 * Accordion icon styles, looked up by ordinal; an unknown ordinal makes first throw.
 */
package com.galsavik.ds.compose.accordion

public enum class AccordionIconType {
    CHEVRON,
    PLUS;
    companion object{
        fun getByValue(value : Int) = values().first { it.ordinal == value }
    }
}
