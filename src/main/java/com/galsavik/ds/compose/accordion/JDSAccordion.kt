/*
 * Tracks which accordion panels are open and renders them into a lazy list. Construction seeds a
 * snapshot state map with every index closed, then opens the valid indices from the initial array.
 * Panels report toggles through the IAccordion callbacks. Each callback updates both the map read
 * during composition and the expanded array, then passes a sorted copy to onChange. In single
 * mode, opening one panel first closes all the others.
 */
package com.galsavik.ds.compose.accordion

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class JDSAccordion(
    private var expanded: IntArray = intArrayOf(),
    private val expandMultiple: Boolean = false,
    internal val children: List<JDSAccordionPanel>,
    private val onChange: (IntArray) -> Unit = {},
    internal val hideLastDivider: Boolean = false
) : IAccordion {

    // Handed to each panel so its toggles come back to this instance.
    internal val iAccordion: IAccordion = this

    // A snapshot state map, so panels recompose when an entry changes.
    internal val accordionExpandedMap: SnapshotStateMap<Int, Boolean> = mutableStateMapOf()

    init {
        for (idx in 0 until children.size) {
            accordionExpandedMap[idx] = false
        }
        // Only indices that point at an existing panel are marked expanded
        for (e in expanded) {
            if (e >= 0 && e < children.size) {
                accordionExpandedMap[e] = true
            }
        }
        // Reports the starting state once, before any toggle.
        onChange(expanded.sortedArray())
    }

    // Returns true for every index.
    internal fun showTopBorder(index: Int) = true

    override fun collapsed(index: Int) {
        accordionExpandedMap[index] = false
        expanded = expanded.toMutableList().minus(index).toIntArray()
        onChange(expanded.sortedArray())
    }

    override fun expanded(index: Int) {
        // In single mode, collapse every other open panel first
        if (!expandMultiple) {
            // Open keys are collected first, so the map is not written while it is being iterated.
            val keyList = mutableListOf<Int>()
            for (data in accordionExpandedMap) {
                if (data.value) {
                    keyList.add(data.key)
                }
            }
            for (e in keyList) {
                accordionExpandedMap[e] = false
            }
            expanded = intArrayOf()
        }
        accordionExpandedMap[index] = true
        expanded = expanded.plus(index)
        // For example, in multiple mode with [3] open, expanding 1 gives [3, 1] and reports [1,
        // 3].
        onChange(expanded.sortedArray())
    }

    @OptIn(ExperimentalAnimationApi::class)
    fun jdsAccordionList(lazyListScope: LazyListScope) {
        // Each panel gets its open state, defaulting to closed, and whether it is last, so the
        // final divider can be hidden.
        lazyListScope.itemsIndexed(children) { index, item ->
            item.Accordion(
                    accordionExpandedMap[index] ?: false,
                    iAccordion = iAccordion,
                    index = index,
                    showTop = showTopBorder(index),
                    isLastItem = index == children.lastIndex,
                    hideLastItem = this@JDSAccordion.hideLastDivider
            )
        }
    }
}
