/*
 * Draws one month button as lazy-list item content, taking the item scope, index, composer and
 * change bits. It first checks the change bits to see whether the composer may skip this item.
 * Otherwise it reads the month label at the index and remembers a click handler keyed on the
 * values it captures. It then draws a JDSButton that is primary for the selected month and enabled
 * or disabled by disableMonths.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.datepicker.util.disableMonths

import java.util.Calendar
import java.util.Date

class MonthListViewItemContent(
    private val items: List<String>,
    private val selectedMonthYear: Pair<Int, Int>,
    private val calendar: Calendar,
    private val currentDate: Int,
    private val min: Date,
    private val max: Date,
    private val onPopupType: (String) -> Unit,
    private val onMonthYearUpdate: (Pair<Int, Int>) -> Unit,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed1: Int,
    ) {
        // Collect which arguments changed since the last composition
        var changed = changed1
        // Bits 1-3 hold lazyItemScope's change state; when the caller left them at zero, the
        // composer is asked and 0b0100 (changed) or 0b0010 (same) is recorded.
        if (changed1 and 0b1110 == 0) {
            changed = changed1 or if (composer!!.changed(lazyItemScope)) 0b0100 else 0b0010
        }
        // Bits 4-6 are filled the same way for index.
        if (changed1 and 0b01110000 == 0) {
            changed = changed or if (composer!!.changed(index)) 0b00100000 else 0b00010000
        }
        // The whole item is skipped only when the change bits mark its arguments as unchanged and
        // the composer allows skipping.
        if (changed and 0b1011011011 == 0b0010010010 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, changed, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                )
            }
            // index must be a valid position in items, or this throws IndexOutOfBoundsException.
            val item = items[index]
            // Keeps only the scope and index bits, then adds change state for index and the label,
            // so a different label at the same index still redraws the button.
            val itemChanged = changed and 0b01110000 or (changed and 0b1110)
            val changed2 = if (itemChanged and 0b01110000 == 0) {
                itemChanged or if (composer!!.changed(index)) 0b00100000 else 0b00010000
            } else {
                itemChanged
            }
            val changed3 = if (itemChanged and 0b1110000000 == 0) {
                changed2 or if (composer!!.changed(item)) 0b100000000 else 0b10000000
            } else {
                changed2
            }
            if (changed3 and 0b1011011010001 == 0b10010010000 && composer!!.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Remember the click handler until one of its captured values changes
                composer!!.startReplaceableGroup(-568225417)
                // The handler captures these five values; if any of them changed since the last
                // composition, or nothing is cached yet, a fresh handler replaces the remembered
                // one.
                val keys = arrayOf(onPopupType, item, onMonthYearUpdate, index, selectedMonthYear)
                var invalid = false
                for (key in keys) {
                    invalid = invalid or composer.changed(key)
                }
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    // The label goes out first, then the clicked index paired with the selected
                    // year; for example, index 2 with year 2024 sends (2, 2024).
                    onClick = {
                        onPopupType(item)
                        onMonthYearUpdate(index to selectedMonthYear.second)
                    }
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                (@Composable {
                // The button is primary only when index equals selectedMonthYear.first.
                @Suppress("UNCHECKED_CAST")
                JDSButton(
                    kind = if (index == selectedMonthYear.first) ButtonType.PRIMARY else ButtonType.TERTIARY,
                    size = ButtonSize.MEDIUM,
                    text = item,
                    disabled = disableMonths(calendar, currentDate, index, selectedMonthYear.second, min, max),
                    onClick = onClick as () -> Unit
                ) } as (Composer, Int) -> Unit)(composer, 0)
            }
            // Closes the trace event opened above when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
