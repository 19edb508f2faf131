package com.galsavik.translation.ui.history.viewmodel

import app.history.work.FavouriteToggleCollector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.navigation_utils.AppNavigator
import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.history.HistoryRepository
import com.galsavik.translation.network.api.history.model.DeleteHistoryRequest
import com.galsavik.translation.network.api.history.model.ToggleFavouriteRequest
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.network.api.history.model.TranslationHistoryResponse
import com.galsavik.translation.network.api.profile.ProfileRepository
import com.galsavik.translation.network.api.profile.model.UserReportRequest
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.ui.history.model.HistoryScreenState
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.paging.JtDefaultJtPaginator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing history-related logic in translation.
 * Provides flows, filters, and actions to interact with translation history.
 */
class HistoryViewModel(
    internal val appNavigator: AppNavigator,
    private val historyRepository: HistoryRepository,
    private val profileRepository: ProfileRepository,
    private val preferenceHelper: JtPreferenceHelper
) : ViewModel() {

    /** Shared flows for different history-related events. */
    private val translationHistoryFlowEvent =
        JioTranslationUiKit.sharedFlowModule.translationHistoryFlowEvent
    internal val deleteHistoryFlowEvent =
        JioTranslationUiKit.sharedFlowModule.deleteHistoryFlowEvent
    internal val favouritesFlowEvent =
        JioTranslationUiKit.sharedFlowModule.favouritesFlowEvent
    private val tabChangeFlowEvent =
        JioTranslationUiKit.sharedFlowModule.tabChangeSharedFlowEvent

    /**
     * The init block runs before the property initializers below it, but the collector only
     * touches _stateFlow inside the launched coroutine, which on the main dispatcher starts after
     * construction has finished.
     */
    init {
        // Collects events from the global event stream
        viewModelScope.launch {
            // Each global event replaces the selected history and its type, so the latest event
            // wins over a selection made in onSelectHistory.
            translationHistoryFlowEvent.events.collect { event ->
                _stateFlow.update {
                    it.copy(
                        selectedHistory = event.messageComponent.text,
                        selectedHistoryType = event.type
                    )
                }
            }
        }
    }

    /** Provides live network status updates */
    val networkStatus: StateFlow<NetworkStatus> =
        JioTranslationUiKit.networkModule.internetHelper.networkStatus
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                NetworkStatus.Unknown
            )

    /** Mutable state flow for history screen. */
    private val _stateFlow = MutableStateFlow(HistoryScreenState())
    val state = _stateFlow.asStateFlow()
    /** The state as the favourite toggle's collector ([FavouriteToggleCollector]) writes it. */
    internal val mutableState: MutableStateFlow<HistoryScreenState> get() = _stateFlow
    private val mutableHistoryDeleteEvent = MutableSharedFlow<Boolean>()
    val historyDeleteState = mutableHistoryDeleteEvent.asSharedFlow()

    /* Flag to check the mode of History page */
    private var isHistoryMode = true

    /**
     * Paginator for fetching history data in chunks.
     */
    internal val paginator = JtDefaultJtPaginator(
        initialKey = _stateFlow.value.offset,
        onLoadUpdated = { isLoading ->
            _stateFlow.update {
                it.copy(isLoading = isLoading)
            }
        },
        onRequest = { nextOffset, size ->
            val response = if (isHistoryMode)
                historyRepository.getHistory(
                    nextOffset,
                    size,
                    _stateFlow.value.filteredSourceLang,
                    _stateFlow.value.filteredTargetLang
                ).getOrThrow()
            else historyRepository.getFavourite(
                nextOffset,
                size
            ).getOrThrow()
            loadMoreHistory(response)
            Result.success(response.data.onEach { it.updateFavouriteStatus() })
        },
        getNextKey = {
            _stateFlow.value.offset + 20
        },
        onError = { ex ->
            _stateFlow.update {
                // The error is only set here and never cleared by this class; a null exception
                // stores a null message.
                it.copy(error = ex?.localizedMessage)
            }
        },
        onSuccess = { items, newKey ->
            _stateFlow.update {
                // The new page is appended to activityHistory, so a reset state must clear the
                // list first, or old items stay in front of the new ones.
                it.copy(
                    history = it.activityHistory + items,
                    isEndReached = items.isEmpty(),
                    offset = newKey
                )
            }
        }
    )

    /** Marks the end of the list when the server reports no more items. */
    private fun loadMoreHistory(response: TranslationHistoryResponse) {
        _stateFlow.update {
            // This runs inside onRequest before onSuccess, so onSuccess overwrites isEndReached
            // with items.isEmpty() for the same page.
            it.copy(isEndReached = !response.moreAvailable)
        }
    }

    /** Fetches the next page of data for the current paginator. */
    private fun loadNextItems() {
        viewModelScope.launch {
            if (isHistoryMode) {
                _stateFlow.update {
                    it.copy(isHistoryMode = true)
                }
            } else {
                _stateFlow.update {
                    it.copy(isFavouriteMode = true)
                }
            }
            paginator.loadNextItems()
        }
    }

    /**
     * Filters history items by source and target language.
     */
    fun filterHistory(from: String?, to: String?) {
        _stateFlow.update {
            // Starting from a fresh HistoryScreenState drops the current list, offset and search
            // text, so the reset paginator begins from the default offset.
            HistoryScreenState().copy(
                filteredSourceLang = from,
                filteredTargetLang = to
            )
        }
        // The paginator is reset after the state, so its next request reads the cleared offset and
        // search text.
        paginator.reset()
        viewModelScope.launch {
            loadNextItems()
        }
    }

    /** Switches to favourites mode and loads the next page. */
    fun fetchFavourite() {
        // The flag is read inside onRequest, so the mode must be set before the page is requested.
        isHistoryMode = false
        viewModelScope.launch {
            loadNextItems()
        }
    }

    /** Switches to history mode and loads the next page. */
    fun fetchHistory() {
        isHistoryMode = true
        viewModelScope.launch {
            loadNextItems()
        }
    }

    /** Searches history items by a query string. */
    fun searchHistory(searchText: String) {
        viewModelScope.launch {
            _stateFlow.update {
                // The state is replaced; the paginator is reset below, as in filterHistory and
                // resetHistory.
                HistoryScreenState().copy(searchText = searchText)
            }
            paginator.reset()
            loadNextItems()
        }
    }

    /** Resets the paginator and fetches favourites from the start. */
    fun resetFavourite() {
        _stateFlow.update {
            // The whole state returns to its defaults, including the history list, search text and
            // offset.
            HistoryScreenState().copy()
        }
        paginator.reset()
        fetchFavourite()
    }

    /** Resets the paginator and fetches history from the start. */
    fun resetHistory() {
        _stateFlow.update {
            HistoryScreenState().copy()
        }
        paginator.reset()
        fetchHistory()
    }

    /** Deletes selected history items and resets the paginator. */
    fun deleteHistory(
        from: String? = null,
        to: String? = null,
        messageIds: List<String>? = null,
        deleteAll: Boolean? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            historyRepository.deleteHistory(DeleteHistoryRequest(
                from = from,
                to = to,
                messageIds = messageIds,
                deleteAll = deleteAll
            )).collect { response -> when (response) {
                is Resource.Success -> {
                    // A successful call can still carry success = false; its message is shown as
                    // the error.
                    if (!response.data.success) {
                        _stateFlow.update {
                            it.copy(
                                error = response.data.message
                            )
                        }
                    } else {
                        // With no date range and no message ids the request covers everything, so
                        // the screen returns to chat and the list is set to null.
                        if (from.isNullOrEmpty() && to.isNullOrEmpty() && messageIds.isNullOrEmpty()) {
                            appNavigator.navigateBack(Destination.HistoryScreen(), inclusive = true)
                            _stateFlow.update {
                                it.copy(
                                    history = null
                                )
                            }
                        } else {
                            // A partial delete reloads history from the first page so removed
                            // items disappear.
                            resetHistory()
                        }
                        // The text tab forgets its last saved entry, so the same text is saved again.
                        mutableHistoryDeleteEvent.emit(true)
                        deleteHistoryFlowEvent.invokeEvent(messageIds.orEmpty())
                    }
                }

                is Resource.Error -> {
                    _stateFlow.update {
                        it.copy(
                            error = response.error.message
                        )
                    }
                }
                is Resource.Loading -> {}
            } }
        }
    }

    /** Sets the favorite status of a history item. */
    fun onFavourite(history: TranslationHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            // The item is always marked as favourite here; the value shown comes from the
            // response.
            historyRepository.toggleFavourite(ToggleFavouriteRequest(history.id, !history.isFavourite)).collect { response -> when (response) {
                is Resource.Success -> {
                    _stateFlow.update {
                        // The full list is updated and the item marked as favourite,
                        // so both the History and the Favourite page show the change; the app still uses the history list,
                        // the favourite list is only for backend api responses
                        it.copy(history = it.activityHistory.map { historyItem ->
                            if (historyItem.id == history.id)
                                historyItem.copy(isFavourite = !history.isFavourite)
                            else
                                historyItem
                        })
                    }
                }

                is Resource.Error -> {
                    _stateFlow.update { it.copy(error = response.error.message) }
                }
                is Resource.Loading -> {}
            }
            // The removed-favourites list and the text tab follow the toggle. The collector flips
            // the flag of a copy: flipping the listed item itself would make the old state equal
            // the new one, and the list would not redraw.
            FavouriteToggleCollector(this@HistoryViewModel, history.copy()).emit(response) }
        }
    }

    /** Navigates back. */
    fun navigateBack() {
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateBack()
        }
    }

    /** Navigates to the Manage history screen. */
    fun navigateToManageHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            appNavigator.navigateToHistoryDelete()
        }
    }

    /** Selects a history item and sends it to the chat screen. */
    fun onSelectHistory(history: TranslationHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            // sending item to chat screen and then navigating
            translationHistoryFlowEvent.invokeEvent(history)

            // Navigation happens after the state update, so the selection is already set when chat
            // is shown.
            appNavigator.navigateBack()
        }
    }

    fun sendFeedback(feedback: String) {
        val profile = preferenceHelper.getUserInfo()
        // Only the feedback text and user name come from input; rating and platform are fixed.
        val request = UserReportRequest(
            // Missing data are sent as default values which are not a key part of the app
            star = 5,
            client = "Android",
            description = feedback,
            userName = profile?.name,
            timestamp = HelperClass.getCurrentDateTimeInISO()
        )
        viewModelScope.launch(Dispatchers.IO) {
            // A successful send changes no state; only failures surface as an error.
            profileRepository.sendReportMessage(request).collect { response -> when (response) {
                is Resource.Success -> {

                }

                is Resource.Error -> {
                    _stateFlow.update { it.copy(error = response.error.message) }
                }
                is Resource.Loading -> {}
            } }
        }
    }

    fun setHistoryDeleteState(state: Boolean) {
        viewModelScope.launch {
            // The shared flow has no replay, so a value emitted while nobody collects is lost.
            mutableHistoryDeleteEvent.emit(state)
        }
    }

}
