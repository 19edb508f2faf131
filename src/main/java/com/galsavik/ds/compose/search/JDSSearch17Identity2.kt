/*
 * Identity mapping for Int: invoke hands back exactly the value it is given.
 */
package com.galsavik.ds.compose.search

object JDSSearch17Identity2 : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
