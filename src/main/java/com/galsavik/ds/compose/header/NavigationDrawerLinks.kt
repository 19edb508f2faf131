/*
 * Adds the side-panel links to a lazy list: it builds a JDSAccordion from getSidePanelList(links)
 * and hands the receiving LazyListScope to that accordion's jdsAccordionList.
 */
package com.galsavik.ds.compose.header

import androidx.compose.foundation.lazy.LazyListScope
import com.galsavik.ds.compose.accordion.JDSAccordion
import com.galsavik.ds.compose.header.data.MenuItem

class NavigationDrawerLinks(private val links: ArrayList<MenuItem>?): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            with(
                JDSAccordion(
                    listData = getSidePanelList(links)
                )
            ) {
                // this@with refers to the innermost with receiver, the JDSAccordion, so the scope
                // is passed explicitly.
                this@with.jdsAccordionList(scope)
            }
        }
    }
}
