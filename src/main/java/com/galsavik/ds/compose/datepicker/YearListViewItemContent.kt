/*
 * Builds the item lambda for a lazy list of year strings, each drawn as a medium button. The
 * button is primary when its year equals selectedMonthYear.second and tertiary otherwise.
 * disableYears decides whether it is disabled from the calendar, the current date, the selected
 * first value and the min and max dates. Every item must be a String holding an integer, or the
 * cast or toInt throws.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.datepicker.util.disableYears

import java.util.Calendar
import java.util.Date

// List item content: a year button, highlighted when it is the selected year.
internal fun YearListViewItemContent(
    items: List<*>,
    selectedMonthYear: Pair<Int, Int>,
    calendar: Calendar,
    currentDate:Int,
    min:Date,
    max:Date,
    onPopupType: (String) -> Unit,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit
): @Composable LazyItemScope.(Int) -> Unit =
    {
        index: Int ->
        (items[index] as String).let {
            JDSButton(
                kind = if (selectedMonthYear.second == (items[index] as String).toInt())
                    ButtonType.PRIMARY else ButtonType.TERTIARY,
                size = ButtonSize.MEDIUM,
                text = it,
                disabled = disableYears(calendar,currentDate,selectedMonthYear.first,it.toInt(),min,max),
                onClick = remember(onPopupType, it, onMonthYearUpdate, selectedMonthYear) {
                    // The click object is remembered by callback, year and selection, so it is
                    // rebuilt only when one of those changes.
                    YearListViewYearClick(onPopupType, it, onMonthYearUpdate, selectedMonthYear)
                })
        }
    }
