/*
 * Builds the manage-history screen and its two pop-ups around a HistoryViewModel. The chosen
 * option and custom range live in remembered state, and every change of either reloads the listed
 * entries through ApplyHistoryFilter. The range dialog writes the range and switches the option to
 * DELETE_RANGE; the delete button either deletes the ticked entries by id or opens the
 * confirmation sheet, which deletes by option. Ticked ids are cleared when the filter changes and
 * after a by-id delete, so a selection does not carry over to a new filter.
 */
package com.galsavik.translation.ui.managehistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.history.compose.ApplyHistoryFilter
import app.history.compose.CustomRangeDialogContent
import app.history.compose.DeleteHistoryDialogContent
import app.history.compose.DateRangeSubmitAction
import app.history.compose.ToolBarTitle
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModelFactory
import com.galsavik.translation.ui.managehistory.model.DeleteHistoryOption
import com.galsavik.translation.util.HelperClass
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import unnamed.LocalizationManager

/**
 * Manage history: pick today, a custom range or everything, see the entries it covers and
 * delete them all, or tick single entries and delete only those.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageHistoryScreen(
    viewModel: HistoryViewModel = viewModel(
        factory = HistoryViewModelFactory(
            appNavigator = JioTranslationUiKit.appModule.appNavigator,
            historyRepository = JioTranslationUiKit.repositoryModule.historyRepository,
            profileRepository = JioTranslationUiKit.repositoryModule.profileRepository,
            preferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper
        )
    )
) {
    // The list and the delete button's enabled state follow the view model's StateFlow; each
    // emission recomposes the screen.
    val screenState by viewModel.state.collectAsState()
    // The screen opens on today's entries; the effect below loads them on first composition.
    val option = remember { mutableStateOf(DeleteHistoryOption.DELETE_TODAY) }
    // Null until a custom range is confirmed, then the from and to days as LocalDate.toString(),
    // which gives yyyy-MM-dd.
    val range = remember { mutableStateOf<Pair<String, String>?>(null) }
    // Ids of the ticked entries; a new Set is assigned on every change so Compose notices it.
    val selected = remember { mutableStateOf(setOf<String>()) }
    val showRangeDialog = remember { mutableStateOf(false) }
    val showDeleteSheet = remember { mutableStateOf(false) }
    // Keyed on both option and range, so confirming a second range while already on DELETE_RANGE
    // still restarts the effect, because the range key differs.
    LaunchedEffect(option.value, range.value) {
        // Cleared first so ticks made under the previous filter cannot be deleted by id under the
        // new one.
        selected.value = emptySet()
        ApplyHistoryFilter(option.value, viewModel, range.value)
    }

    if (showRangeDialog.value) {
        // Both writes happen in one click, so the effect restarts once, seeing the new range and
        // DELETE_RANGE together.
        CustomRangeDialog({ showRangeDialog.value = false }) { from, to ->
            showRangeDialog.value = false
            range.value = from.toString() to to.toString()
            option.value = DeleteHistoryOption.DELETE_RANGE
        }
    }
    if (showDeleteSheet.value) {
        // With no range chosen the sheet gets a pair of nulls; that only matters for DELETE_RANGE,
        // which the screen reaches only through a confirmed range.
        DeleteHistoryBottomSheet(viewModel, option.value, range.value ?: (null to null)) { showDeleteSheet.value = false }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { ToolBarTitle(LocalizationManager.getLocalizedString("manage_history")) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.navigateBack() }) {
                        // The icon carries no content description; the surrounding IconButton
                        // takes the tap and calls navigateBack.
                        Icon(painterResource(R.drawable.ic_back), contentDescription = null, tint = Color.Black)
                    }
                }
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        Column(Modifier.fillMaxSize().padding(paddingValues)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Choosing an option only sets state; the effect above does the reload.
                TextButton({ option.value = DeleteHistoryOption.DELETE_TODAY }) {
                    Text(LocalizationManager.getLocalizedString("today", defaultValue = "Today"))
                }
                // This button does not change the option itself: it opens the dialog, and the
                // option switches only on confirm, so cancelling keeps the current filter.
                TextButton({ showRangeDialog.value = true }) {
                    Text(LocalizationManager.getLocalizedString("custom_range", defaultValue = "Custom range"))
                }
                TextButton({ option.value = DeleteHistoryOption.DELETE_ALL }) {
                    Text(LocalizationManager.getLocalizedString("all_history", defaultValue = "All"))
                }
            }
            LazyColumn(Modifier.weight(1f)) {
                // Keyed by id so each row keeps its checkbox state across reloads and after
                // entries are deleted.
                items(screenState.activityHistory, key = { it.id }) { history ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Ticking adds the id and unticking removes it; a Set makes a repeated add
                        // harmless.
                        Checkbox(history.id in selected.value, { on ->
                            selected.value = if (on) selected.value + history.id else selected.value - history.id
                        })
                        Text(history.messageComponent.text, Modifier.padding(8.dp))
                    }
                }
            }
            // Disabled while the list is empty, so no delete of either kind starts from an empty
            // view.
            TextButton(
                onClick = {
                    // Ticked entries are deleted by id; with none ticked the whole option is.
                    if (selected.value.isEmpty()) showDeleteSheet.value = true
                    else viewModel.deleteHistory(messageIds = selected.value.toList()).also { selected.value = emptySet() }
                },
                enabled = screenState.activityHistory.isNotEmpty(),
                modifier = Modifier.fillMaxWidth()
            ) { Text(LocalizationManager.getLocalizedString("delete")) }
        }
    }
}

/** Asks before deleting what [option] covers: today's entries, the [range] (yyyy-MM-dd) or all. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteHistoryBottomSheet(
    viewModel: HistoryViewModel,
    option: DeleteHistoryOption,
    range: Pair<*, *>,
    onDismiss: () -> Unit
) {
    // Swiping the sheet away or tapping outside calls onDismiss without deleting anything.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        DeleteHistoryDialogContent(onCancel = onDismiss, onDelete = {
            when (option) {
                // Today's date string is used as both ends, so the delete covers a single day.
                DeleteHistoryOption.DELETE_TODAY -> HelperClass.getTodayDateFormatted().let { viewModel.deleteHistory(it, it) }
                // The pair is untyped, so each end is cast back to String?; the screen passes null
                // ends only when the option is not DELETE_RANGE.
                DeleteHistoryOption.DELETE_RANGE -> viewModel.deleteHistory(range.first as String?, range.second as String?)
                DeleteHistoryOption.DELETE_ALL -> viewModel.deleteHistory(deleteAll = true)
            }
            onDismiss()
        })
    }
}

/**
 * Picks a from/to range of days in [CustomRangeDialogContent]: a tap on a date field opens a date
 * picker for it (the field's ScreenStateResetAction sets the first state, "picker shown", and the
 * second, "picking the from date"); Add goes through [DateRangeSubmitAction], which refuses from
 * after to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomRangeDialog(onDismiss: () -> Unit, onConfirm: (LocalDate, LocalDate) -> Unit) {
    // Both ends stay null until picked, and the Add button stays disabled until both are set.
    val fromDate = remember { mutableStateOf<LocalDate?>(null) }
    val toDate = remember { mutableStateOf<LocalDate?>(null) }
    val showPicker = remember { mutableStateOf(false) }
    // Chooses which end the picker writes: true for from, false for to.
    val pickingFrom = remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss) {
        // CustomRangeDialogContent returns a composable that the trailing call renders; it
        // receives the states themselves so its fields can change them.
        CustomRangeDialogContent(fromDate, showPicker, pickingFrom, toDate, onDismiss, onConfirm,
            enabled = fromDate.value != null && toDate.value != null)()
    }
    if (showPicker.value) {
        // target is the MutableState itself, so the confirm writes straight into fromDate or
        // toDate.
        val target = if (pickingFrom.value) fromDate else toDate
        // The picker starts on the current value of that end as UTC-midnight millis, and the
        // confirm converts back with UTC too; the material picker's millis are UTC midnight, so
        // using the device zone could shift the day west of UTC. The state is made anew each time
        // the picker enters composition, so it starts from whichever end is being picked.
        val pickerState = rememberDatePickerState(target.value?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli())
        DatePickerDialog(
            onDismissRequest = { showPicker.value = false },
            confirmButton = {
                TextButton({
                    // A confirm with no day selected leaves the end as it was and just closes the
                    // picker.
                    pickerState.selectedDateMillis?.let { target.value = Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
                    showPicker.value = false
                }) { Text(LocalizationManager.getLocalizedString("ok", defaultValue = "OK")) }
            }
        ) { DatePicker(pickerState) }
    }
}
