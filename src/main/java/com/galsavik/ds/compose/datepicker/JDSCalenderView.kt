/*
 * Draws a calendar popup that shows either a day grid, a month list or a year list, depending on
 * popupType. JDSCalenderView always draws the header first. For DATE_PICKER it hands the month and
 * year to CreateDatePicker, which builds the day cells and lets ShowDatePicker lay them out in a
 * seven-column grid. For MONTH and YEAR, a list view reports the pick through onMonthYearUpdate
 * and switches the popup back to DATE_PICKER. The shown month and year are the caller-owned pair
 * selectedMonthYear (zero-based Calendar month, year), which is read here and never stored.
 * getButtonKind picks each day cell's style by comparing it with today and the selected date.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.datepicker.button.DatePickerButtonType
import com.galsavik.ds.compose.datepicker.data.DatePickerData
import com.galsavik.ds.compose.datepicker.enums.JDSDateFormat
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerDays
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerValueType
import com.galsavik.ds.compose.datepicker.enums.JDSPopupType
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.datepicker.util.getDate
import com.galsavik.ds.compose.datepicker.util.getDatePickerDates
import com.galsavik.ds.compose.datepicker.util.getListOfMonth
import com.galsavik.ds.compose.divider.DividerPadding
import com.galsavik.ds.compose.divider.JDSDivider
import com.galsavik.ds.compose.divider.PaddingPosition
import com.galsavik.ds.compose.scrollbar.jdsVerticalScrollbar
import com.galsavik.ds.compose.themes.JdsTheme
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Composable
fun JDSCalenderView(
    popupType: JDSPopupType,
    onPopupType: (JDSPopupType) -> Unit,
    onDateChange: (Date) -> Unit = {},
    onMonthSelect: (Date) -> Unit = {},
    onYearSelect: (Date) -> Unit = {},
    monthSelectable: Boolean,
    yearSelectable: Boolean,
    min: Date?,
    max: Date?,
    disabledDates: List<Date>,
    enabledDates: List<Date>,
    disabledDays: List<JDSDatePickerDays>,
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = {},
    selectedDate: Date
) {
    // Remembered across recompositions and passed to the header. It starts true, is set true by
    // the day grid and false by the list views. On tablets neither branch writes it, so it keeps
    // its last value.
    val canGoBack = remember { mutableStateOf(true) }
    Column(verticalArrangement = Arrangement.Top) {
        // The empty lambda fills one of the header's callback slots, so that callback does nothing
        // from this view.
        JDSDatePickerHeader(
            popupType, selectedDate,
            min, max, yearSelectable,
            monthSelectable,
            onPopupType, {
            }
            , selectedMonthYear,
            onMonthYearUpdate,
            canGoBack.value
        )
        if (popupType == JDSPopupType.DATE_PICKER) {
            if (getDeviceType() != Breakpoints.TABLET) {
                // Writes state during composition, so the header sees the new value on the same or
                // next pass.
                canGoBack.value = true
            }
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.size_spacing_s),
                    top = dimensionResource(id = R.dimen.size_spacing_m),
                    bottom = 0.dp,
                    end = dimensionResource(id = R.dimen.size_spacing_s)
                ),
                verticalArrangement = Arrangement.Top
            ) {
                CreateDatePicker(
                    selectedDate,
                    min, max,
                    disabledDates, enabledDates, disabledDays, onDateChange,
                    selectedMonthYear, onMonthYearUpdate
                )
            }
            // Reports DATE_PICKER back to the caller every time this branch composes, not only
            // when the view first switches to it.
            onPopupType(JDSPopupType.DATE_PICKER)
        } else {
            if (getDeviceType() != Breakpoints.TABLET) {
                canGoBack.value = false
            }
            when (popupType) {
                JDSPopupType.MONTH -> {
                    // The list's onPopupType lambda ignores the month text and just reports MONTH.
                    // The last lambda runs on a pick: it first switches the popup back to
                    // DATE_PICKER, then passes the new (month, year) pair up, so choosing a month
                    // returns to the day grid.
                    MonthListView(
                        selectedDate, min, max,
                        { onPopupType(JDSPopupType.MONTH) },
                        onMonthSelect, selectedMonthYear,  {
                            onPopupType(JDSPopupType.DATE_PICKER)
                            onMonthYearUpdate(it)
                        }
                    )
                }

                JDSPopupType.YEAR -> {
                    // Same wiring as the month list: a pick reports YEAR, then returns to the day
                    // grid with the updated pair.
                    YearListView(
                        selectedDate, min, max,
                        { onPopupType(JDSPopupType.YEAR) },
                        onYearSelect, selectedMonthYear,  {
                            onPopupType(JDSPopupType.DATE_PICKER)
                            onMonthYearUpdate(it)
                        }
                    )
                }

                else -> {

                }
            }
        }
    }
}

@Composable
private fun YearListView(
    selectedDate: Date,
    min: Date?,
    max: Date?,
    onPopupType: (String) -> Unit,
    onYearSelect: (Date) -> Unit = {},
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = {}
) {
    // The list covers 100 years either side of the device's current year. For current year Y it
    // holds Y-100 through Y+100, which is 201 strings.
    val calendar = Calendar.getInstance()
    val yearRange = 100
    val presentYear: Int = calendar.get(Calendar.YEAR)
    val yearList = ArrayList<String>()
    //get 100 prev and next years from present year
    for (i in presentYear - yearRange..presentYear + yearRange) {
        yearList.add(i.toString())
    }
    calendar.timeInMillis = selectedDate.time
    // Day of month of selectedDate, reused when building each row's date for the min/max check.
    val currentDate = calendar.get(Calendar.DATE)
    val state = rememberLazyListState()
    // Starts out holding the year number itself, not a list position. It is replaced by the year's
    // position only when indexOf finds it past the first entry. When the year is outside the list,
    // indexOf gives -1 and the value stays as it was.
    var selectedYearIndex = remember {
        mutableStateOf(selectedMonthYear.second)
    }
    val yearIndex = { yearList.indexOf(selectedMonthYear.second.toString()) }.invoke()
    if (yearIndex>0){
        selectedYearIndex.value = yearIndex
    }

    // Estimates the middle visible row: half the span from the first to the last visible index,
    // added to the first. Example: rows 10 to 16 visible gives (6 / 2) + 10 = 13. It is -1 before
    // any layout, and is recomputed whenever the first visible index changes.
    val midIndex by remember(state.firstVisibleItemIndex) {
        derivedStateOf {
            if (state.layoutInfo.visibleItemsInfo.isEmpty()) {
                -1
            } else {
                val center =
                    state.layoutInfo.visibleItemsInfo.last().index - state.firstVisibleItemIndex
                (center / 2) + state.firstVisibleItemIndex
            }
        }
    }
    Column(verticalArrangement = Arrangement.Top) {
        JDSDivider(
            modifier = Modifier
                .background(JdsTheme.colors.colorPrimaryBackground.color)
                .padding(top = dimensionResource(id = R.dimen.size_spacing_m)),
            padding = DividerPadding.XXS,
            paddingPosition = PaddingPosition.NONE
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start) {
            LazyColumn(
                modifier = Modifier.fillMaxWidth().jdsVerticalScrollbar(state),
                state = state,
                contentPadding = PaddingValues(dimensionResource(id = R.dimen.size_spacing_base)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.size_spacing_s)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reuses the one calendar for every row: the row's year, the selected month and
                // the selected day. Calendar's default lenient mode rolls an overflowing day into
                // the next month. The row is enabled only when that date is inside min..max
                // inclusive, and a null bound means no limit on that side.
                itemsIndexed(yearList) { _, year ->
                    calendar.set(year.toInt(), selectedMonthYear.first, currentDate)
                    val yearDate = calendar.time
                    val selectableRange =
                        (min == null || !yearDate.before(min)) && (max == null || !yearDate.after(max))
                    BasicText(
                        text = year,
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = selectedMonthYear.second == year.toInt(),
                                enabled = selectableRange,
                                onClick = {
                                    onPopupType(year)
                                    onMonthYearUpdate(
                                        Pair(
                                            selectedMonthYear.first,
                                            year.toInt()
                                        )
                                    )
                                }
                            )
                    )
                }
            }

        }
    }
    // Runs once, on first composition. midIndex is usually still -1 then, so the scroll target is
    // the stored index plus one. For example, index 100 scrolls to item 101.
    LaunchedEffect(true) {
        if (selectedYearIndex.value > midIndex) {
            state.scrollToItem(selectedYearIndex.value - (midIndex))
        } else {
            state.scrollToItem(selectedYearIndex.value)
        }
    }
}

@Composable
private fun MonthListView(
    selectedDate: Date,
    min: Date?,
    max: Date?,
    onPopupType: (String) -> Unit,
    onMonthSelect: (Date) -> Unit = {},
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = {}
) {

    // Day of month from selectedDate. Each month row is tested with this day in the displayed
    // year.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = selectedDate.time
    val currentDate = calendar.get(Calendar.DATE)
    val monthList = getListOfMonth()

    val selectedMonthState = rememberLazyListState()
    // Same middle-row estimate as in YearListView, computed from this list's own scroll state.
    val midIndex by remember(selectedMonthState.firstVisibleItemIndex) {
        derivedStateOf {
            if (selectedMonthState.layoutInfo.visibleItemsInfo.isEmpty()) {
                -1
            } else {
                val center =
                    selectedMonthState.layoutInfo.visibleItemsInfo.last().index - selectedMonthState.firstVisibleItemIndex
                (center / 2) + selectedMonthState.firstVisibleItemIndex
            }
        }
    }
    Column(verticalArrangement = Arrangement.Top) {
        JDSDivider(
            modifier = Modifier
                .background(JdsTheme.colors.colorPrimaryBackground.color)
                .padding(top = dimensionResource(id = R.dimen.size_spacing_m)),
            padding = DividerPadding.XXS,
            paddingPosition = PaddingPosition.NONE
        )
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start
        ) {

            LazyColumn(
                modifier = Modifier.fillMaxWidth().jdsVerticalScrollbar(selectedMonthState),
                state = selectedMonthState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Row index doubles as the zero-based Calendar month. A row is enabled only when
                // that month, with the selected day and shown year, lies within min..max.
                itemsIndexed(monthList) { index, month ->
                    calendar.set(selectedMonthYear.second, index, currentDate)
                    val monthDate = calendar.time
                    val selectableRange =
                        (min == null || !monthDate.before(min)) && (max == null || !monthDate.after(max))
                    BasicText(
                        text = month,
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = selectedMonthYear.first == index,
                                enabled = selectableRange,
                                onClick = {
                                    onPopupType(month)
                                    onMonthYearUpdate(Pair(index, selectedMonthYear.second))
                                }
                            )
                    )
                }
            }
        }
    }
    // Runs once. A month index above the estimated middle row is pulled back by that middle value.
    // Otherwise the list scrolls straight to the month. With midIndex -1, month 3 scrolls to item
    // 4.
    LaunchedEffect(true) {
        if (selectedMonthYear.first > midIndex) {
            selectedMonthState.scrollToItem(selectedMonthYear.first - (midIndex))
        } else {
            selectedMonthState.scrollToItem(selectedMonthYear.first)
        }
    }

}

/**
 * Builds the day cells for the shown (month, year) from the min/max bounds, the explicit enabled
 * and disabled dates, and the disabled weekdays. The calendar is set to selectedDate only when one
 * is given. When the list comes back empty, nothing is drawn below the header.
 */
@Composable
private fun CreateDatePicker(
    selectedDate: Date?, min: Date?, max: Date?,
    disabledDates: List<Date>,
    enabledDates: List<Date>,
    disabledDays: List<JDSDatePickerDays>,
    onDateChange: (Date) -> Unit = {},
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = {}
) {
    val calendar = Calendar.getInstance()
    if (selectedDate!= null) { calendar.timeInMillis = selectedDate.time }
    val datePickerDataList = getDatePickerDates(
        selectedMonthYear.first,
        selectedMonthYear.second,
        min, max,
        disabledDates,
        enabledDates,
        disabledDays
    )
    if (datePickerDataList.isNotEmpty()) {
        ShowDatePicker(
            calendar = calendar,
            selectedDate = selectedDate,
            datePickerDataList,
            onDateChange,
            selectedMonthYear,
            onMonthYearUpdate = onMonthYearUpdate
        )
    }

}

/**
 * Lays the cells out seven to a row, one column per weekday slot. ShowDatePickerItemContent
 * returns a composable taking the grid scope and the cell index, and it is invoked straight away
 * for each cell.
 */
@Composable
private fun ShowDatePicker(
    calendar: Calendar,
    selectedDate: Date?,
    datePickerDataList: ArrayList<DatePickerData>,
    onDateChange: (Date) -> Unit = {},
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit={}
) {
    val formatter = SimpleDateFormat(JDSDateFormat.DDMMYYYY.value)
    if (selectedDate != null) {
        formatter.format(selectedDate)
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(7)
    ) {
        items(datePickerDataList.size, itemContent = { i ->
            ShowDatePickerItemContent(
                datePickerDataList,
                selectedDate!!,
                selectedMonthYear, calendar, onDateChange, onMonthYearUpdate
            )(this, i)
        })
    }
}

/**
 * Only DATE cells get special styling. The cell's date and the selected date are both formatted
 * with the day-month-year pattern and compared as strings, so time of day is ignored. If the cell
 * is today and also selected, it is PRIMARY. If it is today but not selected, it is SECONDARY. Any
 * other selected cell is PRIMARY, and everything else is TERTIARY.
 */
internal fun getButtonKind(
    selectedDate: Date,
    selectedMonthYear: Pair<Int, Int>,
    item: DatePickerData
): DatePickerButtonType {
    return if (item.valueType == JDSDatePickerValueType.DATE) {

        val formatter = SimpleDateFormat(JDSDateFormat.DDMMYYYY.value)
        // getDate builds the cell's date from its day number and the shown month and year in
        // selectedMonthYear.
        val date = formatter.format(getDate(item.value.toInt(), selectedMonthYear.first,selectedMonthYear.second))
        val date2 = formatter.format(selectedDate)
        val today = formatter.format(Date())

        when {
            today == date -> {
                when {
                    date == date2 -> DatePickerButtonType.PRIMARY
                    else -> DatePickerButtonType.SECONDARY
                }
            }

            date == date2 -> DatePickerButtonType.PRIMARY
            else -> DatePickerButtonType.TERTIARY
        }

    } else {
        // Cells whose value type is not DATE always use the plain TERTIARY style.
        DatePickerButtonType.TERTIARY
    }
}
