/*
 * Composes a date entry made of three separate text fields for day, month and year, with an
 * optional calendar picker, a label, a feedback block and helper text. JDSInputDate holds the
 * component-level error state and message. InputDateComposable owns the field texts, focus and
 * per-field error flags, and pushes state changes upward through two callbacks. Each field starts
 * on a placeholder ("dd", "mm", "yyyy") that also serves as the "not entered" marker for
 * validation and colouring. After the first edit, validation runs during composition whenever no
 * field holds focus, and every edit or picker selection reports the parsed Date (or null) plus the
 * raw texts through onChange.
 */
package com.galsavik.ds.compose.inputdate

import android.text.TextUtils
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.datepicker.JDSDatePicker
import com.galsavik.ds.compose.feedback.JDSFeedbackBlock
import com.galsavik.ds.compose.feedback.JdsFeedbackSize
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.inputdate.utility.CustomValidity
import com.galsavik.ds.compose.inputdate.utility.DateEnums
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Public entry point. It keeps the error state and message as remembered state, lets the inner
 * composable overwrite them through callbacks, and renders spacing and the feedback block from
 * them. The feedback below the fields therefore always reflects the last values the inner
 * composable pushed up. min and max have no defaults and are only forwarded to the date picker.
 */
@Composable
fun JDSInputDate(
    // This parameter is used to add modifier to the all, like padding
    modifier: Modifier = Modifier,

    // This parameter is used to get the default date in date object
    value: Date? = null,

    // This parameter is used to display the error message when user enter wrong input
    // value. By default error message will be Invalid Date
    errorText: String = stringResource(R.string.InvalidDate),

    // This parameter is used to change the error state of input date
    error: Boolean = false,

    // This parameter is used to change the disabled state of input date
    disabled: Boolean = false,

    // This parameter is used to add the label for the input date
    label: String = "",

    // This parameter is used to display a helper text below the field for user guidance.
    // By default helper text will not be shown.
    helperText: String = "",

    // This parameter is used to perform custom validation on any field of input date
    // if any field/fields are not filled then those fields will be marked red bottom line and
    // any field which has invalid data and if some fields are perfectly filled followed by
    // validation then marking blue/primary bottom line.
    // you have to pass boolean values for every field as per your requirement
    // Make sure to change the state from false to true after clicking on some button,
    // If you use this parameter then no need to set value for setValidity parameter
    setCustomValidity: CustomValidity? = null,

    // This parameter is used to set the error message always, if this is true then error message will
    // be set to all invalid fields which is given my developer, "errorText" is for the use case.
    // If we use this parameter then no need to set value for setCustomValidity parameter
    setValidity: Boolean = false,

    // Called with the parsed date (or null) and the raw day, month and year texts
    onChange: ((Date?, String, String, String) -> Unit),

    // Shows a calendar icon that opens a date picker
    datePicker: Boolean = false,
    min: Date?,
    max: Date?,
) {

    // Stays Clear until the inner composable reports Error; it drives both the extra spacer and
    // the feedback block's state.
    val componentErrorState = remember {
        mutableStateOf(ComponentState.Clear)
    }

    // Message shown in the feedback block; the inner composable sets it back to "" whenever it
    // reports Clear.
    val componentErrorMessage = remember {
        mutableStateOf("")
    }

    // A disabled component is drawn at 30% opacity; input is blocked separately through each
    // field's enabled flag and the icon's clickable.
    Column(
        modifier = modifier
            .alpha(if (disabled) 0.3f else 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The label is composed even when it is an empty string.
        JDSText(
            text = label,
            style = TypographyManager.get().textBodyXs(),
            color = JdsTheme.colors.colorPrimaryGray80
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))

        // onChange is forwarded unchanged; the two state callbacks are the only way the inner
        // composable writes to this composable's state.
        InputDateComposable(
            value = value,
            datePicker = datePicker,
            componentErrorState = componentErrorState.value,
            setValidity = setValidity,
            setCustomValidity = setCustomValidity,
            disabled = disabled,
            error = error,
            errorText = errorText,
            min = min,
            max = max,
            componentErrorStateCallback = {
                componentErrorState.value = it
            },
            componentErrorMessage = {
                componentErrorMessage.value = it
            }) { date, day, month, year ->
            onChange.invoke(date, day, month, year)
        }

        // Adds a gap only when the state is not Clear, so a field without feedback keeps its
        // compact height.
        FeedBackSpace(componentErrorState.value)

        JDSFeedbackBlock(
            Modifier,
            componentErrorState.value,
            componentErrorMessage.value,
            size = JdsFeedbackSize.LARGE
        )

        // Helper text is drawn only when non-empty.
        JDSHelper(helperText)

    }
}

/**
 * Owns all per-field state. Three text states start as placeholders, three focus flags track which
 * field is focused, and three colour flags mark which bottom lines are drawn in the error colour.
 * initiateValidation becomes true on the first typed change in any field and is never reset, which
 * is what enables the validation block below.
 */
@Composable
private fun InputDateComposable(
    value: Date?,
    datePicker: Boolean,
    componentErrorState: ComponentState,
    setValidity: Boolean,
    setCustomValidity: CustomValidity? = null,
    disabled: Boolean,
    error: Boolean = false,
    errorText: String,
    min: Date?,
    max: Date?,
    componentErrorStateCallback: (componentError: ComponentState) -> Unit,
    componentErrorMessage: (message: String) -> Unit,
    onChange: ((Date?, String, String, String) -> Unit)
) {

    // Moves focus from day to month to year once two digits are typed, and clears focus after four
    // year digits.
    val focusManager = LocalFocusManager.current

    // The placeholders double as "empty" markers: dateValidation and getMissingErrorMessage
    // compare against exactly "dd", "mm" and "yyyy". Changing a placeholder here means changing
    // those comparisons too.
    val dateTextState = remember {
        mutableStateOf("dd")
    }

    val monthTextState = remember {
        mutableStateOf("mm")
    }

    val yearTextState = remember {
        mutableStateOf("yyyy")
    }

    // Each field writes its own flag from onFocusEvent; validation runs only while all three are
    // false.
    val dateFocusState = remember {
        mutableStateOf(false)
    }
    val monthFocusState = remember {
        mutableStateOf(false)
    }
    val yearFocusState = remember {
        mutableStateOf(false)
    }

    // true draws that field's bottom line in the error colour, which outranks the focus colour.
    val dateColorState = remember {
        mutableStateOf(false)
    }

    val monthColorState = remember {
        mutableStateOf(false)
    }

    val yearColorState = remember {
        mutableStateOf(false)
    }

    // Stays false until the user types, so a fresh component shows no format errors for its
    // placeholders.
    val initiateValidation = remember {
        mutableStateOf(false)
    }

    // Date handed to the picker; recomputed from the field texts on each icon click, and null when
    // they don't parse.
    val dateToPass = remember {
        mutableStateOf<Date?>(Date())
    }

    // The calendar icon's y-position in the root, in pixels, passed to the picker as its last
    // argument.
    val datePickerPopupOffset = remember {
        mutableStateOf(0)
    }

    // Re-runs whenever value changes. Calendar.MONTH is zero-based, hence the +1, and day and
    // month are zero-padded, so 5 March 2024 becomes "05", "03", "2024". A null value restores all
    // three placeholders. This path does not set initiateValidation.
    LaunchedEffect(value) {
        if (value != null) {
            val cal = Calendar.getInstance()
            cal.time = value
            val day = cal[Calendar.DAY_OF_MONTH]
            if (day < 10) dateTextState.value = "0$day" else dateTextState.value = "$day"
            val month = cal[Calendar.MONTH] + 1
            if (month < 10) monthTextState.value = "0$month" else monthTextState.value = "$month"
            yearTextState.value = "${cal[Calendar.YEAR]}"
        } else {
            dateTextState.value = "dd"
            monthTextState.value = "mm"
            yearTextState.value = "yyyy"
        }
    }

    // The three effects below share the colour flags. When its own flag turns off, each one clears
    // the flags only if neither of the other two sources still sets them. For example, turning
    // setValidity off while error is true keeps the lines red.
    LaunchedEffect(setValidity) {
        if (setValidity) {
            dateColorState.value = setValidity
            monthColorState.value = setValidity
            yearColorState.value = setValidity
        } else {
            if (!error && setCustomValidity == null) {
                dateColorState.value = false
                monthColorState.value = false
                yearColorState.value = false
            }
        }
    }

    // Copies the per-field flags directly; the effect re-runs when the CustomValidity key stops
    // being equal to the previous one.
    LaunchedEffect(setCustomValidity) {
        if (setCustomValidity != null) {
            dateColorState.value = setCustomValidity.day
            monthColorState.value = setCustomValidity.month
            yearColorState.value = setCustomValidity.year
        } else {
            if (!error && !setValidity) {
                dateColorState.value = false
                monthColorState.value = false
                yearColorState.value = false
            }
        }
    }

    // error=true marks all three lines; the else branch follows the same rule as the other two
    // effects.
    LaunchedEffect(error) {
        if (error) {
            dateColorState.value = error
            monthColorState.value = error
            yearColorState.value = error
        } else {
            if (!setValidity && setCustomValidity == null) {
                dateColorState.value = false
                monthColorState.value = false
                yearColorState.value = false
            }
        }
    }

    // Validation runs during composition, not in an input callback. It happens on any
    // recomposition while no field is focused, so moving focus between fields postpones it until
    // the user leaves all three.
    if (!dateFocusState.value && !monthFocusState.value && !yearFocusState.value) {

        if (initiateValidation.value) {

            // The callback first resets all three flags, then chooses: a failed check marks the
            // fields named by the DateEnums value and shows that message; a pass with no external
            // flags clears; a pass with setCustomValidity uses its per-field flags; a pass with
            // error or setValidity set marks all three.
            dateValidation(
                dateTextState.value,
                monthTextState.value,
                yearTextState.value,
                callback = { errorState, customErrorMessage, enumType ->

                    dateColorState.value = false
                    monthColorState.value = false
                    yearColorState.value = false

                    val message: String

                    if (errorState) {
                        // Example: day "45", month "13", year "2024" yields DAYMONTH, so only the
                        // day and month lines turn red.
                        when (enumType) {
                            DateEnums.DAY -> {
                                dateColorState.value = true
                            }
                            DateEnums.MONTH -> {
                                monthColorState.value = true
                            }
                            DateEnums.YEAR -> {
                                yearColorState.value = true
                            }
                            DateEnums.DAYMONTH -> {
                                dateColorState.value = true
                                monthColorState.value = true
                            }
                            DateEnums.DAYYEAR -> {
                                dateColorState.value = true
                                yearColorState.value = true
                            }
                            DateEnums.MONTHYEAR -> {
                                monthColorState.value = true
                                yearColorState.value = true
                            }
                            DateEnums.DATE -> {
                                dateColorState.value = true
                                monthColorState.value = true
                                yearColorState.value = true
                            }
                            else -> {
                            }
                        }
                        // The state is reported before the message; both end up in the parent's
                        // remembered state.
                        componentErrorStateCallback.invoke(ComponentState.Error)
                        message = customErrorMessage
                    } else if (!error && !setValidity) {
                        if (setCustomValidity == null) {
                            dateColorState.value = false
                            monthColorState.value = false
                            yearColorState.value = false
                            componentErrorStateCallback.invoke(ComponentState.Clear)
                            message = ""
                        } else {
                            // In this post-edit path the message is the component's errorText,
                            // while the pre-edit branch below shows setCustomValidity.errorText
                            // instead.
                            dateColorState.value = setCustomValidity.day
                            monthColorState.value = setCustomValidity.month
                            yearColorState.value = setCustomValidity.year
                            componentErrorStateCallback.invoke(ComponentState.Error)
                            message = errorText
                        }
                    } else {
                        // Reached when the date itself passes but error or setValidity is set, so
                        // the external flag wins over a valid date.
                        dateColorState.value = true
                        monthColorState.value = true
                        yearColorState.value = true
                        componentErrorStateCallback.invoke(ComponentState.Error)
                        message = errorText
                    }
                    componentErrorMessage.invoke(message)
                })

        } else {

            // Before the user has edited anything and with no external flags, the component
            // reports no error.
            if (!error && !setValidity && setCustomValidity == null) {
                componentErrorStateCallback.invoke(ComponentState.Clear)
                componentErrorMessage.invoke("")
            }

            // These three checks run in order and each may overwrite the previous one, so the last
            // matching one wins. With error true and a setCustomValidity present, the message ends
            // as setCustomValidity.errorText rather than errorText.
            if (error) {
                componentErrorStateCallback.invoke(ComponentState.Error)
                componentErrorMessage.invoke(errorText)
            }

            // When both are set, setValidity decides the message.
            if (setCustomValidity != null || setValidity) {
                componentErrorStateCallback.invoke(ComponentState.Error)
                if (setValidity) {
                    componentErrorMessage.invoke(errorText)
                } else if (setCustomValidity != null) {
                    componentErrorMessage.invoke(setCustomValidity.errorText)
                }
            }
        }

    }

    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, which lets the
    // fillMaxHeight separator columns stretch to match the fields.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Day, month and year columns each take weight 1f, so they share the row's width equally
        // after the separators and icon.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimensionResource(id = R.dimen.size_spacing_xs),
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
        ) {

            val textInActiveColor = JdsTheme.colors.colorPrimaryGray80.color
            val textActiveColor = JdsTheme.colors.colorPrimaryGray100.color

            // Remembered per column, but overwritten on every recomposition by the placeholder
            // check just below.
            val textColor = remember {
                mutableStateOf(textInActiveColor)
            }

            // The placeholder is drawn in the lighter gray; any other text in the darker gray.
            if (dateTextState.value == "dd") {
                textColor.value = textInActiveColor
            } else {
                textColor.value = textActiveColor
            }

            // DATE Input Composable

            BasicTextField(
                value = dateTextState.value,
                onValueChange = {
                    textColor.value = textActiveColor
                    dateTextState.value = it
                    if (it.length == 2 && TextUtils.isDigitsOnly(dateTextState.value)) {
                        // Exactly two digits moves focus on to the month field.
                        focusManager.moveFocus(FocusDirection.Right)
                    } else if (it.length > 2 && TextUtils.isDigitsOnly(dateTextState.value)) {
                        // More than two digits, e.g. "123" after typing a third digit, keeps "12"
                        // and still moves focus.
                        dateTextState.value = it.take(2)
                        focusManager.moveFocus(FocusDirection.Right)
                    } else if (!TextUtils.isDigitsOnly(dateTextState.value)) {
                        // A non-digit character empties the field rather than being stripped out.
                        dateTextState.value = ""
                    }
                    initiateValidation.value = true

                    var date: Date? = null

                    if (dateTextState.value.isNotEmpty()) {
                        // Only a day in 1..31 is parsed; otherwise onChange still fires, with a
                        // null date. toInt is reached only with digits, because non-digit text was
                        // emptied above; "00" gives 0 and so a null date.
                        if ((dateTextState.value.toInt() in 1..31)) {
                            // getDate can still return null, for example while month or year are
                            // placeholders, or for "31", "02", "2024".
                            date = getDate(
                                dateTextState.value,
                                monthTextState.value,
                                yearTextState.value
                            )
                        }
                    }

                    onChange.invoke(date, dateTextState.value, monthTextState.value, yearTextState.value)
                },
                modifier = Modifier.onFocusEvent {
                    // On focus, the non-digit placeholder is cleared so typing starts from empty.
                    // On blur, a single digit is zero-padded ("7" becomes "07"), and an empty
                    // field returns to "dd" in the lighter colour.
                    dateFocusState.value = it.isFocused
                    if (dateFocusState.value) {
                        if (!TextUtils.isDigitsOnly(dateTextState.value)) {
                            dateTextState.value = ""
                        }
                    } else {
                        if (dateTextState.value.length == 1) {
                            dateTextState.value = "0" + dateTextState.value
                        } else if (dateTextState.value.isEmpty()) {
                            dateTextState.value = "dd"
                            textColor.value = textInActiveColor
                        }
                    }
                },
                enabled = !disabled,
                textStyle = TypographyManager.get().textBodyS().style.copy(color = textColor.value),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            // Gap between the text and its bottom line.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.size_spacing_xs))
                    .width(
                        dimensionResource(id = R.dimen.size_spacing_xxl)
                    )
            )
            // The line colour is picked by getBottomLineColor: error flag first, then focus, else
            // gray.
            BottomLine(dateFocusState.value, dateColorState.value)
        }

        // Separator column; its fillMaxHeight relies on the row's intrinsic height.
        Column(modifier = Modifier.fillMaxHeight()) {
            SlantingLine()
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(id = R.dimen.size_spacing_xs)),
            verticalArrangement = Arrangement.Top,
        ) {

            val textInActiveColor = JdsTheme.colors.colorPrimaryGray80.color
            val textActiveColor = JdsTheme.colors.colorPrimaryGray100.color

            val textColor = remember {
                mutableStateOf(textInActiveColor)
            }

            if (monthTextState.value == "mm") {
                textColor.value = textInActiveColor
            } else {
                textColor.value = textActiveColor
            }

            // MONTH Input Composable

            BasicTextField(
                value = monthTextState.value,
                onValueChange = {
                    monthTextState.value = it
                    if (it.length == 2 && TextUtils.isDigitsOnly(monthTextState.value)) {
                        // Two digits moves focus on to the year field.
                        focusManager.moveFocus(FocusDirection.Right)
                    } else if (it.length > 2 && TextUtils.isDigitsOnly(monthTextState.value)) {
                        // Extra digits are cut to the first two, e.g. "123" becomes "12".
                        monthTextState.value = it.take(2)
                        focusManager.moveFocus(FocusDirection.Right)
                    } else if (!TextUtils.isDigitsOnly(monthTextState.value)) {
                        // Non-digit input empties the month field.
                        monthTextState.value = ""
                    }
                    initiateValidation.value = true

                    var date: Date? = null

                    if (monthTextState.value.isNotEmpty()) {
                        // Only a month in 1..12 is parsed; the check covers the month text alone,
                        // and getDate decides whether the full combination exists.
                        if ((monthTextState.value.toInt() in 1..12)) {
                            date = getDate(
                                dateTextState.value,
                                monthTextState.value,
                                yearTextState.value
                            )
                        }
                    }

                    onChange.invoke(date, dateTextState.value, monthTextState.value, yearTextState.value)
                },
                modifier = Modifier.onFocusEvent {
                    // Same focus handling as the day field: clear the placeholder on focus, pad
                    // "3" to "03" on blur, and restore "mm" when left empty.
                    monthFocusState.value = it.isFocused
                    if (monthFocusState.value) {
                        if (!TextUtils.isDigitsOnly(monthTextState.value)) {
                            monthTextState.value = ""
                        }
                    } else {
                        if (monthTextState.value.length == 1) {
                            monthTextState.value = "0" + monthTextState.value
                        } else if (monthTextState.value.isEmpty()) {
                            // The placeholder colour is reset here as well as by the check above.
                            monthTextState.value = "mm"
                            textColor.value = textInActiveColor
                        }
                    }
                },
                enabled = !disabled,
                textStyle = TypographyManager.get().textBodyS().style.copy(color = textColor.value),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.size_spacing_xs))
                    .width(
                        dimensionResource(id = R.dimen.size_spacing_xxl)
                    )
            )
            BottomLine(monthFocusState.value, monthColorState.value)
        }

        Column(modifier = Modifier.fillMaxHeight()) {
            SlantingLine()
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(id = R.dimen.size_spacing_xs)),
            verticalArrangement = Arrangement.Top,
        ) {

            val textInActiveColor = JdsTheme.colors.colorPrimaryGray80.color
            val textActiveColor = JdsTheme.colors.colorPrimaryGray100.color

            val textColor = remember {
                mutableStateOf(textInActiveColor)
            }

            if (yearTextState.value == "yyyy") {
                textColor.value = textInActiveColor
            } else {
                textColor.value = textActiveColor
            }

            // YEAR Input Composable

            BasicTextField(
                value = yearTextState.value,
                onValueChange = {
                    yearTextState.value = it
                    if (it.length == 4 && TextUtils.isDigitsOnly(yearTextState.value)) {
                        // Four digits completes the entry, so focus is cleared rather than moved.
                        // With no field focused, the next recomposition runs validation.
                        focusManager.clearFocus()
                    } else if (it.length > 4 && TextUtils.isDigitsOnly(yearTextState.value)) {
                        // Digits beyond four are cut, e.g. "20245" becomes "2024".
                        yearTextState.value = it.take(4)
                        focusManager.clearFocus()
                    } else if (!TextUtils.isDigitsOnly(yearTextState.value)) {
                        // Non-digit input empties the year field.
                        yearTextState.value = ""
                    }
                    initiateValidation.value = true

                    var date: Date? = null

                    if (yearTextState.value.isNotEmpty()) {
                        // Unlike day and month, the year has no range check before parsing;
                        // getDate's non-lenient parse alone decides.
                        date = getDate(
                            dateTextState.value,
                            monthTextState.value,
                            yearTextState.value
                        )
                    }

                    onChange.invoke(date, dateTextState.value, monthTextState.value, yearTextState.value)
                },
                modifier = Modifier.onFocusEvent {
                    // On blur, a one- to three-digit year is left-padded to four digits, e.g. "24"
                    // becomes "0024". dateValidation rejects only "0000" outright among all-digit
                    // years.
                    yearFocusState.value = it.isFocused
                    if (yearFocusState.value) {
                        if (!TextUtils.isDigitsOnly(yearTextState.value)) {
                            yearTextState.value = ""
                        }
                    } else {
                        if (yearTextState.value.length in 1..3) {
                            // Pad a partly typed year to four digits
                            when (yearTextState.value.length) {
                                1 -> yearTextState.value = "000" + yearTextState.value
                                2 -> yearTextState.value = "00" + yearTextState.value
                                3 -> yearTextState.value = "0" + yearTextState.value
                            }
                        } else if (yearTextState.value.isEmpty()) {
                            // An empty year returns to "yyyy" in the lighter colour.
                            yearTextState.value = "yyyy"
                            textColor.value = textInActiveColor
                        }
                    }
                },
                enabled = !disabled,
                textStyle = TypographyManager.get().textBodyS().style.copy(color = textColor.value),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.size_spacing_xs))
                    .width(
                        dimensionResource(id = R.dimen.size_spacing_xxl)
                    )
            )
            BottomLine(yearFocusState.value, yearColorState.value)
        }

        // The icon and picker are composed only when datePicker is true.
        if (datePicker) {
            Column(modifier = Modifier.semantics { }) {

                // Local open flag: the icon toggles it, and a back press or the picker's close
                // callback clears it.
                val openDatePicker = remember {
                    mutableStateOf(false)
                }

                JDSIcon(
                    modifier = Modifier
                        .clickable(enabled = !disabled) {
                            // Tapping toggles, so a second tap while the picker is open closes it.
                            openDatePicker.value = !openDatePicker.value
                            // Placeholders are non-empty, so they reach getDate, which fails on
                            // "dd", "mm" or "yyyy" and returns null; the picker then falls back to
                            // today's date. Fields "15", "08", "2024" pass 15 August 2024.
                            dateToPass.value =
                                if (dateTextState.value.isEmpty() || monthTextState.value.isEmpty() || yearTextState.value.isEmpty()) {
                                    null
                                } else {
                                    getDate(
                                        dateTextState.value,
                                        monthTextState.value,
                                        yearTextState.value
                                    )
                                }
                        }
                        .onGloballyPositioned {
                            // Updated on every layout pass, so the offset follows the icon's
                            // current position.
                            datePickerPopupOffset.value = it.positionInRoot().y.toInt()
                        },
                    color = IconColor.GREY_80,
                    ic = R.drawable.ic_jds_calendar
                )

                if (openDatePicker.value) {
                    // Registered only while the picker is open, so back closes the picker then and
                    // is left alone otherwise.
                    BackHandler {
                        openDatePicker.value = false
                    }
                }

                // Composed whenever datePicker is true; the open flag and the icon's offset go in
                // as the last two arguments.
                JDSDatePicker(
                    dateToPass.value ?: Date(),
                    min,
                    max,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    false,
                    false,
                    {
                        // A chosen date is written into the three fields with the same
                        // zero-padding as the value effect, then reported through onChange. It
                        // does not set initiateValidation.
                        val cal = Calendar.getInstance()
                        cal.time = it
                        val day = cal[Calendar.DAY_OF_MONTH]
                        if (day < 10) dateTextState.value = "0$day" else dateTextState.value = "$day"
                        val month = cal[Calendar.MONTH] + 1
                        if (month < 10) monthTextState.value = "0$month" else monthTextState.value = "$month"
                        yearTextState.value = "${cal[Calendar.YEAR]}"
                        onChange.invoke(
                            getDate(dateTextState.value, monthTextState.value, yearTextState.value),
                            dateTextState.value,
                            monthTextState.value,
                            yearTextState.value
                        )
                    },
                    {},
                    {},
                    {
                        // Close callback from the picker resets the open flag.
                        openDatePicker.value = false
                    },
                    openDatePicker.value,
                    datePickerPopupOffset.value
                )
            }
        }
    }
}

/**
 * The canvas gets a width from fillMaxWidth but no height, so topRight and bottomLeft share the
 * same y and the line lies flat across the column's full width.
 */
@Composable
private fun BottomLine(
    isFocusState: Boolean, hasError: Boolean
) {
    val color: JDSColor = getBottomLineColor(
        isFocus = isFocusState, hasError = hasError
    )

    // drawLine takes stroke width in pixels, not dp, so the line's physical thickness depends on
    // screen density.
    val DEFAULT_LINE_STROKE = 4.0f

    Canvas(modifier = Modifier.fillMaxWidth(), onDraw = {
        val rect = Rect(offset = Offset.Zero, size = size)
        drawLine(
            color = color.color,
            start = rect.topRight,
            end = rect.bottomLeft,
            strokeWidth = DEFAULT_LINE_STROKE
        )
    })
}

/**
 * Gives the feedback block some space only when there is feedback to show.
 */
@Composable
private fun FeedBackSpace(
    state: ComponentState
) {
    if (state != ComponentState.Clear) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
    }
}

/**
 * The testTag lets UI tests find the helper text by the name "HelperText".
 */
@Composable
private fun JDSHelper(
    helperText: String?
) {
    if (!helperText.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_spacing_xs)))
        JDSText(
            text = helperText,
            style = TypographyManager.get().textBodyS(),
            color = JdsTheme.colors.colorPrimaryGray80,
            modifier = Modifier
                .testTag("HelperText")
        )
    }

}

/**
 * Draws a line from top-right to bottom-left inside a 10 dp wide strip with 2 dp padding on each
 * side, giving a "/" separator. Its height comes from the surrounding fillMaxHeight column.
 */
@Composable
private fun SlantingLine(
) {
    val color = JdsTheme.colors.colorPrimaryGray60.color
    Canvas(
        modifier = Modifier
            .fillMaxHeight()
            .width(10.dp)
            .padding(horizontal = 2.dp), onDraw = {
            val rect = Rect(offset = Offset.Zero, size = size)
            drawLine(
                color = color,
                start = rect.topRight,
                end = rect.bottomLeft,
                strokeWidth = 2f
            )
        })
}

@Composable
private fun dateValidation(
    day: String,
    month: String,
    year: String,
    callback: ((error: Boolean, customErrorMessage: String, dateEnum: DateEnums) -> Unit)
) {
    // Non-lenient parsing rejects dates that don't exist, such as 31-02-2024, instead of rolling
    // them over into March.
    val sdf = SimpleDateFormat("dd-MM-yyyy")
    sdf.isLenient = false
    try {
        sdf.parse("$day-$month-$year")
        callback.invoke(false, "", DateEnums.NONE)
    } catch (e: ParseException) {
        // All three untouched placeholders count as valid, so a fully cleared date shows no error.
        if (day == "dd" && month == "mm" && year == "yyyy") {
            callback.invoke(false, "", DateEnums.NONE)
        } else {
            val monthValidation =
                !(month.isNotEmpty() && TextUtils.isDigitsOnly(month) && month.toInt() in 1..12)
            val dayValidation =
                !(day.isNotEmpty() && TextUtils.isDigitsOnly(day) && day.toInt() in 1..31)
            var yearValidation =
                !(year.isNotEmpty() && TextUtils.isDigitsOnly(year))
            if (TextUtils.isDigitsOnly(year) && year == "0000") {
                yearValidation = true
            }
            // Field values are checked only when none of them is a placeholder; otherwise the
            // result is a missing-field message.
            if (day != "dd" && month != "mm" && year != "yyyy") {

                // Combinations are tested before single fields. Day "40" with month "13" therefore
                // reports DAYMONTH, not DAY.
                when {
                    dayValidation && monthValidation && yearValidation -> {
                        callback.invoke(
                            true,
                            stringResource(R.string.InvalidDate),
                            DateEnums.DATE
                        )
                    }

                    dayValidation && monthValidation -> {
                        callback.invoke(
                            true,
                            stringResource(R.string.InvalidDayMonth),
                            DateEnums.DAYMONTH
                        )
                    }

                    dayValidation && yearValidation -> {
                        callback.invoke(
                            true,
                            stringResource(R.string.InvalidDayYear),
                            DateEnums.DAYYEAR
                        )
                    }

                    monthValidation && yearValidation -> {
                        callback.invoke(
                            true,
                            stringResource(R.string.InvalidMonthYear),
                            DateEnums.MONTHYEAR
                        )
                    }

                    dayValidation -> {
                        callback.invoke(true, stringResource(R.string.InvalidDay), DateEnums.DAY)
                    }

                    monthValidation -> {
                        callback.invoke(
                            true,
                            stringResource(R.string.InvalidMonth),
                            DateEnums.MONTH
                        )
                    }

                    yearValidation -> {
                        callback.invoke(true, stringResource(R.string.InvalidYear), DateEnums.YEAR)
                    }

                    else -> {
                        // Each field passes on its own yet the parse failed, e.g. "31", "04",
                        // "2024" (April has 30 days), so the whole date is marked invalid.
                        callback.invoke(
                            true,
                            stringResource(R.string.InvalidDate),
                            DateEnums.DATE
                        )
                    }
                }
            } else {
                // Reached when at least one field, but not all three, still shows its placeholder.
                getMissingErrorMessage(day, month, year) { customErrorMessage, dateEnum ->
                    callback.invoke(true, customErrorMessage, dateEnum)
                }
            }
        }
    }
}

/**
 * The error colour outranks the focus colour, so a field marked in error stays red even while
 * focused.
 */
@Composable
private fun getBottomLineColor(
    isFocus: Boolean, hasError: Boolean
): JDSColor {
    return if (hasError) JdsTheme.colors.colorFeedbackError50
    else {
        if (isFocus) JdsTheme.colors.colorPrimary50
        else JdsTheme.colors.colorPrimaryGray80
    }

}


/**
 * Uses "/" where dateValidation uses "-", and each builds its own input string to match its
 * pattern. Any exception gives null, which covers placeholders and impossible dates such as
 * "31/02/2024".
 */
private fun getDate(date: String, month: String, year: String): Date? {
    val sdf = SimpleDateFormat("dd/MM/yyyy")
    sdf.isLenient = false
    return try {
        sdf.parse("$date/$month/$year")
    } catch (e: Exception) {
        null
    }
}


/**
 * Pairs are checked before single fields, so day and month both at their placeholders report
 * DAYMONTH. The callback fires only when a missing field is found; otherwise an empty string is
 * returned and no callback is made. The return value is the same message the callback received.
 */
@Composable
fun getMissingErrorMessage(
    day: String,
    month: String,
    year: String,
    onCallback: ((error: String, dateEnums: DateEnums) -> Unit)
): String {
    val errorTextToDisplay: String
    if (day == "dd" && month == "mm") {
        errorTextToDisplay = stringResource(R.string.MissingDayMonth)
        onCallback.invoke(errorTextToDisplay, DateEnums.DAYMONTH)
    } else if (day == "dd" && year == "yyyy") {
        errorTextToDisplay = stringResource(R.string.MissingDayYear)
        onCallback.invoke(errorTextToDisplay, DateEnums.DAYYEAR)
    } else if (month == "mm" && year == "yyyy") {
        errorTextToDisplay = stringResource(R.string.MissingMonthYear)
        onCallback.invoke(errorTextToDisplay, DateEnums.MONTHYEAR)
    } else if (day == "dd") {
        errorTextToDisplay = stringResource(R.string.MissingDay)
        onCallback.invoke(errorTextToDisplay, DateEnums.DAY)
    } else if (month == "mm") {
        errorTextToDisplay = stringResource(R.string.MissingMonth)
        onCallback.invoke(errorTextToDisplay, DateEnums.MONTH)
    } else if (year == "yyyy") {
        errorTextToDisplay = stringResource(R.string.MissingYear)
        onCallback.invoke(errorTextToDisplay, DateEnums.YEAR)
    } else {
        errorTextToDisplay = ""
    }
    return errorTextToDisplay
}
