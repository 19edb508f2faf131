package com.galsavik.ds.compose.search

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Configuration of [JDSSearch]. Mutable because the header fills in its defaults and callbacks in
 * place on every composition; the search field, its results list and its handlers read it back.
 *
 * @property prefix drawable id of the left icon, or null for none (a back arrow replaces it while
 * the field is active).
 * @property suffix drawable id of the right icon, or null for none (a clear icon replaces it while
 * there is text).
 * @property results recent results, filtered by label as the user types.
 * @property quickLinks rows shown under the results with a "Quicklinks" heading.
 * @property regex every match is removed from the typed text before searching.
 * @property delay milliseconds to wait after a keystroke before searching; null or 0 searches at once.
 * @property searchFunctions replaces the built-in label filter when set.
 * @property onResultsItemClick gets the clicked result; when null the label goes into the field.
 */
class SearchConfig(
    var kind: JioSearchBarType = JioSearchBarType.NORMAL,
    var value: String = "",
    var label: String = "",
    var disabled: Boolean = false,
    var prefix: Any? = null,
    var suffix: Any? = null,
    var state: State = State.FULL,
    var appearance: Appearance = Appearance.NORMAL,
    var focusRequester: FocusRequester? = null,
    var results: ArrayList<SearchResultModel>? = null,
    var quickLinks: ArrayList<SearchResultModel>? = null,
    var header: String = "",
    var headerAction: String = "",
    var regex: Regex? = null,
    var delay: Long? = null,
    var searchFunctions: ((String) -> Unit)? = null,
    var onSearchIconClick: () -> Unit = {},
    var onFocus: (() -> Unit)? = null,
    var onFocusLost: (() -> Unit)? = null,
    var onPrefixClick: () -> Unit = {},
    var onSuffixClick: (() -> Unit)? = null,
    var onClear: (() -> Unit)? = null,
    var onEnter: ((String) -> Unit)? = null,
    var onValueChanged: ((TextFieldValue) -> Unit)? = null,
    var onResultsItemClick: ((SearchResultModel) -> Unit)? = null,
    var onHeaderActionClick: (() -> Unit)? = null,
    var mLayoutCoordinatesState: ((LayoutCoordinates) -> Unit)? = null,
    var mSuffixLayoutCoordinatesState: (LayoutCoordinates) -> Unit = {},
)
