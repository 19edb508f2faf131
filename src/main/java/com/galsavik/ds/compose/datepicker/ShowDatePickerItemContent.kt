/*
 * Builds the item lambda for a lazy grid: for each index into the date picker data list, it draws
 * either a bold single-line header label or a date button. The button's kind comes from
 * getButtonKind, which compares the selected date and month-year with that cell's data. Its click
 * handler is a ShowDatePickerItemClick built from the same list, index, calendar and both
 * callbacks. Every index the grid passes must be within the list, or the lookups throw.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.datepicker.button.JDSDatePickerButton
import com.galsavik.ds.compose.datepicker.data.DatePickerData
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerValueType
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

// Grid cell content: a day header label or a selectable date button.
internal fun ShowDatePickerItemContent(
    datePickerDataList: ArrayList<DatePickerData>,
    selectedDate: Date,
    selectedMonthYear: Pair<Int, Int>,
    calendar: Calendar,
    onDateChange: (Date) -> Unit,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit
): @Composable LazyGridItemScope.(Int) -> Unit =
    { index: Int ->
        Column(
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Cells marked DAY_HEADER become plain labels with no click handling, and every other
            // value type becomes a button.
            if (datePickerDataList[index].valueType == JDSDatePickerValueType.DAY_HEADER) {
                JDSText(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.size_spacing_s)),
                    text = datePickerDataList[index].value,
                    style = TypographyManager.get().textBodyMBold(),
                    color = JdsTheme.colors.colorPrimaryGray80,
                    maxLines = 1
                )
            } else {
                // The disabled state comes straight from the cell's isDisabled flag. The click
                // handler receives the whole list and the index rather than the single cell.
                JDSDatePickerButton(
                    modifier = Modifier,
                    kind = getButtonKind(selectedDate, selectedMonthYear, datePickerDataList[index]),
                    text = datePickerDataList[index].value,
                    disabled = datePickerDataList[index].isDisabled,
                    onClick = ShowDatePickerItemClick(datePickerDataList,index,calendar,selectedMonthYear,onDateChange,onMonthYearUpdate)
                )
            }
        }
    }
