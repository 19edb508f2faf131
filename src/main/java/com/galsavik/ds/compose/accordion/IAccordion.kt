/*
 * Callbacks that a panel uses to report it opened or closed, by index.
 */
package com.galsavik.ds.compose.accordion

interface IAccordion {
    fun expanded(index : Int)
    fun collapsed(index : Int)
}
