/*
 * Draws the header row of a date picker. Optional previous and next chevron buttons step a
 * month-year pair and report the new pair through onMonthYearUpdate. Between them sit either two
 * tappable month and year buttons or the same values as plain text. The buttons keep local flags
 * for which one is open and report the requested popup type through onClick, plus the last known
 * selected date through onMonthYearClick. The caller decides which popup is showing: when it
 * switches popupType back to DATE_PICKER, the header clears its flags to match.
 */
package com.galsavik.ds.compose.datepicker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.datepicker.enums.JDSPopupType
import com.galsavik.ds.compose.datepicker.headerbutton.DatePickerHeaderButtonState
import com.galsavik.ds.compose.datepicker.headerbutton.JDSDatePickerHeaderButton
import com.galsavik.ds.compose.datepicker.util.disableNextButton
import com.galsavik.ds.compose.datepicker.util.disablePreviousButton
import com.galsavik.ds.compose.datepicker.util.getMonthNameFromIndex
import com.galsavik.ds.compose.datepicker.util.getNextMonth
import com.galsavik.ds.compose.datepicker.util.getPreviousMonth
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import java.util.Date

/**
 * The header keeps no copy of selectedMonthYear, so the caller must pass each updated pair back
 * for the labels and chevron limits to change. Its first value is read as a month index and its
 * second is shown as the year.
 */
@Composable
fun JDSDatePickerHeader(
    popupType: JDSPopupType,
    selectedDate: Date?,
    min: Date?,
    max: Date?,
    yearSelectable: Boolean,
    monthSelectable: Boolean,
    onClick: (JDSPopupType) -> Unit,
    onMonthYearClick: (selectedDate: Date?) -> Unit,
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = {},
    isChevronsShow: Boolean,
) {
    // These two flags drive the up-chevron icon and the Selected state of the month and year
    // buttons. Each click sets one flag and clears the other, so after any tap at most one of them
    // is true.
    var isMonthClicked by remember { mutableStateOf(false) }
    var isYearClicked by remember { mutableStateOf(false) }
    // remember keeps only the first selectedDate it sees. The effect below copies later values in,
    // so month and year taps report the current date rather than the one from the first
    // composition.
    var currentDateValue by remember { mutableStateOf(selectedDate) }
    LaunchedEffect(selectedDate) {
        currentDateValue = selectedDate
    }
    // This effect is keyed on popupType, so it runs on the first composition and on each change,
    // not on every recomposition. Returning to DATE_PICKER closes both button highlights, while
    // switching to MONTH or YEAR leaves the flags as the tap set them.
    LaunchedEffect(popupType) {
        if (popupType == JDSPopupType.DATE_PICKER) {
            isMonthClicked = false
            isYearClicked = false
        }
    }
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.size_spacing_s),
            top = dimensionResource(id = R.dimen.size_spacing_xs),
            end = dimensionResource(id = R.dimen.size_spacing_s)
        ),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isChevronsShow) {
                // disablePreviousButton compares the shown pair with min to grey out the back
                // step. A tap does not move any state here; it only hands getPreviousMonth of the
                // current pair to onMonthYearUpdate.
                JDSButton(
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_chevron_left,
                    text = "",
                    size = ButtonSize.MEDIUM,
                    contentDescription = stringResource(id = R.string.prev_button),
                    disabled = disablePreviousButton(
                        selectedMonthYear = selectedMonthYear,
                        minDate = min
                    ),
                    loading = false,
                    onClick = { onMonthYearUpdate(getPreviousMonth(selectedMonthYear)) },
                )
            }

            // Together with the matching weighted spacer after the labels, this splits the free
            // width equally and keeps the month and year group centred between the chevrons, or
            // centred in the row when the chevrons are hidden.
            Spacer(modifier = Modifier.weight(1f))
            // Both buttons appear if either flag is true, and the one that is not selectable is
            // shown disabled. For example, monthSelectable true with yearSelectable false gives an
            // active month button and a disabled year button.
            if (monthSelectable || yearSelectable) {
                // The click first reports the popup type and then the remembered date, so callers
                // receive the mode before the date that goes with it.
                JDSDatePickerHeaderButton(
                    icon = if (isMonthClicked) R.drawable.ic_jds_chevron_up else R.drawable.ic_jds_chevron_down,
                    text = getMonthNameFromIndex(
                        context = LocalContext.current,
                        monthNumber = selectedMonthYear.first
                    ),
                    state = if (isMonthClicked) DatePickerHeaderButtonState.Selected else DatePickerHeaderButtonState.Normal,
                    disabled = !monthSelectable,
                    onClick = {
                        isMonthClicked = true
                        isYearClicked = false
                        onClick.invoke(JDSPopupType.MONTH)
                        onMonthYearClick.invoke(currentDateValue)
                    },
                    contentDescription = stringResource(id = R.string.month_button)
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))

                JDSDatePickerHeaderButton(
                    icon = if (isYearClicked) R.drawable.ic_jds_chevron_up else R.drawable.ic_jds_chevron_down,
                    text = selectedMonthYear.second.toString(),
                    state = if (isYearClicked) DatePickerHeaderButtonState.Selected else DatePickerHeaderButtonState.Normal,
                    disabled = !yearSelectable,
                    onClick = {
                        isMonthClicked = false
                        isYearClicked = true
                        onClick.invoke(JDSPopupType.YEAR)
                        onMonthYearClick.invoke(currentDateValue)
                    },
                    contentDescription = stringResource(id = R.string.year_button)
                )
            } else {
                // With neither part selectable, the month name and year are shown as single-line
                // body text in the primary colour and cannot be tapped.
                JDSText(
                    text = getMonthNameFromIndex(
                        context = LocalContext.current,
                        monthNumber = selectedMonthYear.first
                    ),
                    style = TypographyManager.get().textBodyS(),
                    color = JdsTheme.colors.colorPrimary60,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))
                JDSText(
                    text = selectedMonthYear.second.toString(),
                    style = TypographyManager.get().textBodyS(),
                    color = JdsTheme.colors.colorPrimary60,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.weight(1f))

            if (isChevronsShow) {
                // This mirrors the back chevron. disableNextButton checks the pair against max,
                // and a tap passes getNextMonth of the pair to onMonthYearUpdate.
                JDSButton(
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_chevron_right,
                    text = "",
                    size = ButtonSize.MEDIUM,
                    contentDescription = stringResource(id = R.string.next_button),
                    disabled = disableNextButton(
                        selectedMonthYear = selectedMonthYear,
                        maxDate = max
                    ),
                    loading = false,
                    onClick = { onMonthYearUpdate(getNextMonth(selectedMonthYear)) },
                )
            }
        }
    }
}
