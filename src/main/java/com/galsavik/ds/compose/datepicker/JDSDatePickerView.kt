/*
 * Shows a date picker in a popup, in a phone layout with a confirm step and in a tablet layout
 * that commits on tap. Both layouts keep a remembered popupType that starts at DATE_PICKER and
 * pass it to JDSCalenderView, which can change it through onPopupType. A back button in the header
 * steps the mode back: YEARS goes to YEAR, and every other mode goes to DATE_PICKER. The phone
 * view adds DatePickerConfirmationSection below the calendar. In day mode its disabled flag comes
 * from confirmationButtonVisibility, and in MONTH and YEAR mode the flag is forced to true. The
 * caller owns the selected date, month and year; they are only read here, and changes go back
 * through callbacks.
 */
package com.galsavik.ds.compose.datepicker

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.datepicker.enums.JDSDateFormat
import com.galsavik.ds.compose.datepicker.enums.JDSDatePickerDays
import com.galsavik.ds.compose.datepicker.enums.JDSPopupType
import com.galsavik.ds.compose.datepicker.util.getDayOfWeek
import com.galsavik.ds.compose.datepicker.util.getFormattedDate
import com.galsavik.ds.compose.divider.DividerPadding
import com.galsavik.ds.compose.divider.JDSDivider
import com.galsavik.ds.compose.divider.PaddingPosition
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Shows the selected date as text above a primary confirm button, and fades the whole column to 30
 * percent alpha when disabled. Pressing the button reports selectedDate through onChange and then
 * calls onClose. The lint suppression covers building a SimpleDateFormat without an explicit
 * locale, so the text follows the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
@Composable
private fun DatePickerConfirmationSection(
    disabled: Boolean,
    selectedDate: Date,
    onChange: (date: Date) -> Unit = { },
    onClose: () -> Unit = { },
) {
    // A new SimpleDateFormat built from the JDSDateFormat.EDDMMYYYY pattern formats the date on
    // every recomposition, so no formatter instance is shared between calls.
    val pickedDate = SimpleDateFormat(JDSDateFormat.EDDMMYYYY.value).format(selectedDate)
    // The same disabled flag sets this fade and is also passed to the button, so the look and the
    // button state come from one source.
    Column(
        modifier = Modifier
            .alpha(alpha = if (disabled) 0.3f else 1.0f),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The divider is drawn on the primary background colour and separates this confirmation
        // area from the calendar above it.
        JDSDivider(
            modifier = Modifier
                .background(
                    color = JdsTheme.colors.colorPrimaryBackground.color
                ),
            padding = DividerPadding.XXS,
            paddingPosition = PaddingPosition.NONE
        )
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.size_spacing_m),
                    end = dimensionResource(id = R.dimen.size_spacing_m)
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text is limited to one line, so a long formatted date is cut off rather than
            // wrapped.
            JDSText(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.size_spacing_s)
                    ),
                text = pickedDate,
                style = TypographyManager.get().textBodySBold(),
                color = JdsTheme.colors.colorPrimaryGray80,
                maxLines = 1
            )
            // onChange runs before onClose, so the date is delivered before any close handling the
            // caller does.
            JDSButton(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.size_spacing_s),
                        bottom = dimensionResource(
                            id = R.dimen.size_spacing_m
                        )
                    ),
                kind = ButtonType.PRIMARY,
                text = stringResource(id = R.string.confirm_button),
                disabled = disabled,
                onClick = {
                    onChange(selectedDate)
                    onClose()
                },
                contentDescription = stringResource(id = R.string.confirm_button)
            )
        }
        // Below API level 30, an extra size_spacing_m spacer is added under the button. On 30 and
        // above, the column ends at the button's bottom padding.
        if (android.os.Build.VERSION.SDK_INT < 30)
            Spacer(
                Modifier
                    .height(dimensionResource(id = R.dimen.size_spacing_m))
                    .fillMaxWidth()
            )
    }
}

/**
 * Phone date picker: a popup at the top centre whose content fills its space, with a header, the
 * calendar and, in day, month or year mode, a confirmation section. Tapping a day only calls
 * onDateChange; the caller's onChange is reached only through the confirm button, so a pick is not
 * committed until it is confirmed. value is read only to decide whether confirmation is disabled,
 * while selectedDate is the date being shown and confirmed.
 */
@Composable
fun JDSDatePickerMobileView(
    value: Date?,
    min: Date?,
    max: Date?,
    disabledDates: List<Date>,
    enabledDates: List<Date>,
    disabledDays: List<JDSDatePickerDays>,
    monthSelectable: Boolean = true,
    yearSelectable: Boolean = true,
    onChange: (date: Date) -> Unit = { },
    onDateChange: (date: Date) -> Unit = { },
    onMonthSelect: (date: Date) -> Unit = { },
    onYearSelect: (date: Date) -> Unit = { },
    onClose: () -> Unit = { },
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = { },
    selectedDate: Date,
    offset: Int = 0
) {
    // remember keeps the mode across recompositions but not after the view leaves composition, so
    // each new showing opens in day mode.
    val popupType = remember { mutableStateOf(JDSPopupType.DATE_PICKER) }
    // offset is negated, so a positive offset moves the popup up by that many pixels: offset = 24
    // gives IntOffset(0, -24). Taps outside do not dismiss it; closing is left to onClose from the
    // header or the confirm button.
    Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(0, -offset),
        properties = PopupProperties(
            dismissOnClickOutside = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .background(
                    color = JdsTheme.colors.colorPrimaryBackground.color,
                    shape = RoundedCornerShape(10.dp)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                ) {
                    // weight(1f) gives the header and calendar the height left over after the
                    // unweighted confirmation column below is measured, which keeps that section
                    // at the bottom.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The back button appears in every mode except DATE_PICKER.
                            if (popupType.value != JDSPopupType.DATE_PICKER) {
                                Row(
                                    modifier = Modifier
                                        .weight(0.5f),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    JDSButton(
                                        modifier = Modifier
                                            .padding(
                                                start = dimensionResource(id = R.dimen.size_spacing_s),
                                                top = dimensionResource(id = R.dimen.size_spacing_xs)
                                            ),
                                        kind = ButtonType.TERTIARY,
                                        icon = R.drawable.ic_jds_back,
                                        text = "",
                                        loading = false,
                                        onClick = {
                                            popupType.value = when (popupType.value) {
                                                // From YEARS, back goes to YEAR; from MONTH, YEAR or
                                                // any other mode it goes straight to DATE_PICKER. A
                                                // YEARS screen therefore takes two back presses to
                                                // reach day mode.
                                                JDSPopupType.YEARS -> JDSPopupType.YEAR
                                                else -> JDSPopupType.DATE_PICKER
                                            }
                                        },
                                        contentDescription = stringResource(R.string.back_button)
                                    )
                                }
                            }
                            // This row keeps weight 0.5 even in day mode, when the back row is
                            // absent. Being the only weighted child, it then gets all of the
                            // header's width, with the close icon pushed to the end.
                            Row(
                                modifier = Modifier
                                    .weight(0.5f),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Close calls onClose without calling onChange, so the shown date
                                // is not reported.
                                JDSButton(
                                    modifier = Modifier
                                        .padding(
                                            top = dimensionResource(id = R.dimen.size_spacing_xs),
                                            end = dimensionResource(id = R.dimen.size_spacing_s)
                                        ),
                                    kind = ButtonType.TERTIARY,
                                    icon = R.drawable.ic_jds_close,
                                    text = "",
                                    loading = false,
                                    onClick = {
                                        onClose()
                                    },
                                    contentDescription = stringResource(R.string.close_button)
                                )
                            }
                        }
                        // The calendar gets the current mode and can switch it through
                        // onPopupType. Day taps go to onDateChange, not onChange, so nothing is
                        // committed before the confirm button.
                        JDSCalenderView(
                            popupType = popupType.value,
                            onPopupType = { p ->
                                popupType.value = p
                            },
                            onDateChange = {
                                onDateChange(it)
                            },
                            onMonthSelect = {
                                onMonthSelect(it)
                            },
                            onYearSelect = {
                                onYearSelect(it)
                            },
                            monthSelectable = monthSelectable,
                            yearSelectable = yearSelectable,
                            min = min,
                            max = max,
                            disabledDates = disabledDates,
                            enabledDates = enabledDates,
                            disabledDays = disabledDays,
                            selectedMonthYear = selectedMonthYear,
                            onMonthYearUpdate = onMonthYearUpdate,
                            selectedDate = selectedDate,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // Any mode not listed, such as YEARS, shows no confirmation section at
                        // all.
                        when (popupType.value) {
                            // Day mode is the only mode in which the confirm button can be
                            // enabled.
                            JDSPopupType.DATE_PICKER -> {
                                // Despite its name, the helper returns true when confirmation must
                                // be blocked, and that result is passed straight on as disabled.
                                val disabled = confirmationButtonVisibility(
                                    value = value,
                                    min = min,
                                    max = max,
                                    selectedDate = selectedDate,
                                    disabledDates = disabledDates,
                                    disabledDays = disabledDays,
                                )
                                DatePickerConfirmationSection(
                                    disabled = disabled,
                                    selectedDate = selectedDate,
                                    onChange = {
                                        onChange(it)
                                    },
                                    onClose = {
                                        onClose()
                                    }
                                )
                            }
                            // In month and year mode the section still shows the selected date,
                            // but its button is always disabled, so a date can only be confirmed
                            // from day mode.
                            JDSPopupType.MONTH, JDSPopupType.YEAR -> {
                                DatePickerConfirmationSection(
                                    disabled = true,
                                    selectedDate = selectedDate,
                                    onChange = {
                                        onChange(it)
                                    },
                                    onClose = {
                                        onClose()
                                    }
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

/**
 * Tablet date picker: a popup 400 dp wide whose height is 60 percent of the screen height, with a
 * header and the calendar but no confirmation section. A day tap commits at once by calling
 * onChange and then onClose, so there is no value parameter and no confirmation rule is checked
 * here.
 */
@Composable
fun JDSDatePickerTabletView(
    min: Date?,
    max: Date?,
    disabledDates: List<Date>,
    enabledDates: List<Date>,
    disabledDays: List<JDSDatePickerDays>,
    monthSelectable: Boolean = true,
    yearSelectable: Boolean = true,
    onChange: (date: Date) -> Unit = { },
    onMonthSelect: (date: Date) -> Unit = { },
    onYearSelect: (date: Date) -> Unit = { },
    onClose: () -> Unit = { },
    selectedMonthYear: Pair<Int, Int>,
    onMonthYearUpdate: (Pair<Int, Int>) -> Unit = { _ -> Unit },
    selectedDate: Date
) {
    val popupType = remember { mutableStateOf(JDSPopupType.DATE_PICKER) }
    val configuration = LocalConfiguration.current
    val popupWidth = 400.dp
    // Scaling is done on Dp, so there is no integer truncation: screenHeightDp 800 gives 800.dp *
    // 60 / 100 = 480.dp.
    val popupHeight = configuration.screenHeightDp.dp * 60 / 100

    // Unlike the phone view, no offset is applied, so the popup sits at the top centre of its
    // anchor.
    Popup(
        alignment = Alignment.TopCenter,
        properties = PopupProperties(
            dismissOnClickOutside = false
        )
    ) {
        Box(
            modifier = Modifier
                .size(width = popupWidth, height = popupHeight)
                .background(
                    color = JdsTheme.colors.colorPrimaryBackground.color,
                    shape = RoundedCornerShape(10.dp)
                )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The back button is shown in every mode except DATE_PICKER, the same
                            // as in the phone header.
                            if (popupType.value != JDSPopupType.DATE_PICKER) {
                                Row(
                                    modifier = Modifier
                                        .weight(0.5f),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    JDSButton(
                                        modifier = Modifier
                                            .padding(
                                                start = dimensionResource(id = R.dimen.size_spacing_s),
                                                top = dimensionResource(id = R.dimen.size_spacing_xs)
                                            ),
                                        kind = ButtonType.TERTIARY,
                                        icon = R.drawable.ic_jds_back,
                                        text = "",
                                        loading = false,
                                        onClick = {
                                            popupType.value = when (popupType.value) {
                                                // The same back rule as the phone view applies:
                                                // YEARS steps back to YEAR, and every other mode
                                                // goes to DATE_PICKER.
                                                JDSPopupType.YEARS -> JDSPopupType.YEAR
                                                else -> JDSPopupType.DATE_PICKER
                                            }
                                        },
                                        contentDescription = stringResource(R.string.back_button)
                                    )
                                }
                            }
                            Row(
                                modifier = Modifier
                                    .weight(0.5f),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                JDSButton(
                                    modifier = Modifier
                                        .padding(
                                            top = dimensionResource(id = R.dimen.size_spacing_xs),
                                            end = dimensionResource(id = R.dimen.size_spacing_s)
                                        ),
                                    kind = ButtonType.TERTIARY,
                                    icon = R.drawable.ic_jds_close,
                                    text = "",
                                    loading = false,
                                    onClick = {
                                        onClose()
                                    },
                                    contentDescription = stringResource(R.string.close_button)
                                )
                            }
                        }
                        // onDateChange both commits and closes, so any day the calendar reports
                        // ends the picker. Which days can be reported is decided by the calendar
                        // from min, max and the disabled and enabled lists.
                        JDSCalenderView(
                            popupType = popupType.value,
                            onPopupType = { p ->
                                popupType.value = p
                            },
                            onDateChange = {
                                onChange(it)
                                onClose()
                            },
                            onMonthSelect = {
                                onMonthSelect(it)
                            },
                            onYearSelect = {
                                onYearSelect(it)
                            },
                            monthSelectable = monthSelectable,
                            yearSelectable = yearSelectable,
                            min = min,
                            max = max,
                            disabledDates = disabledDates,
                            enabledDates = enabledDates,
                            disabledDays = disabledDays,
                            selectedMonthYear = selectedMonthYear,
                            onMonthYearUpdate = onMonthYearUpdate,
                            selectedDate = selectedDate,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns true when the phone confirm button should be disabled. The rules are checked in a fixed
 * order, and the first branch that matches decides the result. So when disabledDays is set, min,
 * max and disabledDates are ignored, and when value is null only disabledDays counts. Example:
 * value set, disabledDays empty, min = 10th, max = 20th and selectedDate = 15th gives false.
 */
private fun confirmationButtonVisibility(
    value: Date?,
    min: Date?,
    max: Date?,
    selectedDate: Date,
    disabledDates: List<Date>,
    disabledDays: List<JDSDatePickerDays>,
): Boolean {
    return when {
        // With no committed value, this function does not block a selectedDate outside min and
        // max.
        value == null -> {
            // value is null
            when {
                disabledDays.isNotEmpty() -> {
                    // disabled days is not empty
                    val day = disabledDays.firstOrNull {
                        // Each disabled day's key is compared with getDayOfWeek of the selected
                        // date, and the first match is kept.
                        it.key == getDayOfWeek(itemDate = selectedDate)
                    }
                    // Any weekday match gives true, so a selectedDate falling on any listed
                    // weekday blocks confirmation.
                    if (day == null) {
                        // selected date's day is not a disabled day
                        false
                    } else {
                        // selected date's day is a disabled day
                        true
                    }
                }
                else -> {
                    // no disabled days
                    false
                }
            }
        }
        // when disabled days are given, only the selected date's day decides
        disabledDays.isNotEmpty() -> {
            // This is the same weekday test as in the null branch, written as a null check on
            // firstOrNull. Reaching it means value is non-null.
            disabledDays.firstOrNull {
                it.key == getDayOfWeek(itemDate = selectedDate)
            } != null
        }
        // min date and max date are available
        min != null && max != null -> {
            // Min and max are used only when value is set and disabledDays is empty.
            when {
                // Both bounds are inclusive, and Date comparison uses the millisecond instant. A
                // selectedDate equal to max stays enabled, but one a second later counts as after
                // max.
                selectedDate >= min && selectedDate <= max -> {
                    false
                }
                // A selectedDate outside the range disables. With min = 10th, max = 20th,
                // value = 5th and selectedDate = 2nd, this gives true.
                selectedDate < min || selectedDate > max -> {
                    // selected date is less than min date or greater than max date
                    true
                }
                else -> {
                    // Not reached, since the two branches above cover every selected date.
                    false
                }
            }
        }
        // With only a lower bound, a selectedDate before min disables.
        min != null -> {
            // selected date is before the min date
            selectedDate < min
        }
        // With only an upper bound, a selectedDate after max disables.
        max != null -> {
            // selected date is after the max date
            selectedDate > max
        }
        // This branch is reached only when value is non-null and no disabledDays, min or max are
        // given, so value is non-null for the !! below.
        disabledDates.isNotEmpty() -> {
            // disable confirmation when the disabled date matching value is the selected date
            val date = disabledDates.firstOrNull {
                // A disabled entry is matched to value by comparing getFormattedDate output, not
                // the Date instants.
                getFormattedDate(date = it) == getFormattedDate(date = value!!)
            }
            if (date != null) {
                // Date equality compares exact milliseconds, so the matched entry must equal
                // selectedDate to the millisecond, not only share its formatted text.
                date == selectedDate
            } else false
        }
        else -> false
    }
}
