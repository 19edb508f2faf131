/*
 * Builds a search bar from a text field with optional prefix and suffix icons, a results list
 * filtered by label, and a container that draws result content over other UI. Every instance
 * shares the file-level state. hint holds the current query and drives the field text, the icon
 * choice and the icon colours. fieldTextState tells ResultsList whether to take full height, and
 * prefixIcon and suffixIcon decide whether each icon slot is drawn. Typed text flows from
 * BasicTextField into the closure built by valueChangeFunction, which updates hint and state, then
 * runs a search on a background coroutine after an optional delay and reports the string back on
 * the main thread. A JDSSearch must be composed before anything reads hint, focusManager or
 * clickedResultItem, because those are lateinit and throw if read before assignment.
 */
package com.galsavik.ds.compose.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.icon.PrJDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.transitions.JDSAnimation
import com.galsavik.ds.compose.transitions.JDSAnimationDuration
import com.galsavik.ds.compose.typography.TypographyManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Read by ResultsList: the filtered list is shown only while valueChanged is true and
 * clearRecentList is false; otherwise the full config.results list is shown.
 */
val valueChanged = mutableStateOf(false)
val clearRecentList = mutableStateOf(false)

/**
 * Recreated by each JDSSearch composition. Writing a non-empty string into it copies that string
 * into hint, so the text field shows the picked result.
 */
lateinit var clickedResultItem : MutableState<String>
/**
 * Reassigned on every JDSSearch composition to the newest value-change closure. Calling it runs
 * the same path as typing into the field.
 */
lateinit var globalValueChange : (String) -> Unit

/**
 * Shared by all search bars, so the last write from any instance wins. ResultsList gives itself
 * full height only while this is TYPING.
 */
internal var fieldTextState: MutableState<SearchStates> = mutableStateOf(SearchStates.INACTIVE)

/**
 * Replaced on each JDSSearch composition with config.results, or with a new empty list when that
 * is null.
 */
internal lateinit var recentList : ArrayList<SearchResultModel>
/**
 * Current query text and the single source for the field text, the left and right drawables, and
 * the right icon colour. An empty value means no query.
 */
private lateinit var hint : MutableState<String>
/**
 * Assigned from LocalFocusManager while SearchTextField composes. Effects run after composition,
 * so the reset effect and the click handlers see it set.
 */
internal lateinit var focusManager : FocusManager

/**
 * A null value hides the icon slot, and any non-null value keeps it. valueChangeFunction and the
 * click functions write 0 to keep a slot, or null when config had no icon.
 */
private var suffixIcon : MutableState<Any?> = mutableStateOf(-1)
private var prefixIcon : MutableState<Any?> = mutableStateOf(-1)

/**
 * The pending debounced search. Only the newest keystroke's job is kept, and the older one is
 * cancelled.
 */
private var typingJob: Job? = null
/**
 * Written by searchFunction with the labels that match the query, and read by ResultsList.
 */
private var filteredResultList : MutableState<ArrayList<SearchResultModel>> = mutableStateOf(arrayListOf())

/**
 * Both are read by JDSSearchResultContainer: the composable drawn there, and how far below the top
 * it is offset.
 */
var searchResultContent = mutableStateOf<@Composable ()->Unit>({})
var searchResultDpValue = mutableStateOf(0.dp)

/**
 * [JDSSearch] allows user to search over a data
 * the result result will be displayed in list
 * @param modifier modifier for JDSSearch view
 * @param config let's user configure list and search view
 * @param function a callback function [function] when value on search view changed
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JDSSearch(
    modifier : Modifier = Modifier,
    config : SearchConfig = SearchConfig(),
    function : ((String) -> Unit)? = null) {
    // Local state for this instance. The shared fieldTextState is updated alongside it so
    // ResultsList can react.
    val state = remember { mutableStateOf(SearchStates.INACTIVE) }

    // remember gives a fresh holder once per call site. Because the variable is file-level, the
    // last composed search bar owns it.
    clickedResultItem = remember { mutableStateOf("") }

    // remember keeps only the first config.value. The effect below copies later changes, for
    // example a new config.value of "shoes" replacing an old "" in hint.
    hint = remember { mutableStateOf(config.value) }

    LaunchedEffect(key1 = config.value) {
        hint.value = config.value
    }

    // An empty click value is ignored, so clearing the holder does not wipe the query.
    LaunchedEffect(key1 = clickedResultItem.value) {
        if (clickedResultItem.value.isNotEmpty()) hint.value = clickedResultItem.value
    }

    // Seeded from config once per call site. After that, valueChangeFunction and the click
    // functions overwrite these holders.
    prefixIcon = remember { mutableStateOf(config.prefix) }
    suffixIcon = remember { mutableStateOf(config.suffix) }

    // Kept as plain values so valueChangeFunction can tell whether config had icons. A null prefix
    // hides the left slot once the query is empty.
    val prefix : Any? = config.prefix
    val suffix : Any? = config.suffix

    // A missing callback becomes a no-op, so the closure can always call it.
    val onValueChanged = function ?: {}
    val regex = config.regex
    val searchValueDelayMillis = config.delay
    val searchFunctions = config.searchFunctions

    // Built again on each composition with the current config values, so later keystrokes use the
    // latest regex, delay and search function.
    val onValueChange = valueChangeFunction(
        prefix,
        suffix,
        state,
        onValueChanged,
        regex,
        searchValueDelayMillis,
        searchFunctions,
        config
    )

    // Exposed so code outside the text field can push a query through the same path as typing.
    globalValueChange = onValueChange

    // Only config.results is stored here. quickLinks are read from config directly by ResultsList.
    recentList = config.results ?: ArrayList()

    // In ICON mode, false shows only the search icon and true shows the text field. Other modes
    // always show the field.
    val collapsed = remember {
        mutableStateOf(false)
    }

    // May be null when no software keyboard controller is available, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(modifier = modifier
        .testTag("JDSSearch")
        .background(Color.Transparent)
        .alpha(if (config.disabled) 0.3f else 1f)
        .apply {
            // the clickable modifier built here is not chained into the box modifier
            if (!config.disabled) clickable(onClick = remember(state) {
                {
                    state.value = SearchStates.TYPING
                    fieldTextState.value = SearchStates.TYPING
                }
            })
        },
    ) {

        // In ICON mode, the search icon fades in slowly and fades out rapidly while the field is
        // hidden.
        if (config.state == State.ICON) {
            AnimatedVisibility(
                visible = !collapsed.value,
                enter = fadeIn(
                    animationSpec = tween(durationMillis = JDSAnimationDuration.SLOW.value)
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = JDSAnimationDuration.RAPID.value)
                )
            ) {
                Box(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.size_spacing_xl))
                        .alpha(if (config.disabled) 0.3f else 1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // A tap toggles collapsed, which swaps the icon for the sliding text field,
                    // and asks the soft keyboard to show. When disabled, the icon gets no click
                    // handler.
                    PrJDSIcon(
                        modifier = if (config.disabled) Modifier else Modifier.clickable(
                            onClick = {
                                collapsed.value = !collapsed.value
                                if (config.disabled) {
                                    keyboardController?.hide()
                                } else {
                                    keyboardController?.show()
                                }
                            }),
                        size = IconSize.M,
                        color = run {
                            // Header bars draw on a darker background, so the icon uses the
                            // inverse colour. Every other kind uses the gray colour.
                            if(config.kind== JioSearchBarType.HEADER)JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimaryGray100
                        },
                        contentDescription = "left placeholder icon",
                        iconData = R.drawable.ic_jds_search
                    )
                }
            }
        }
        Box(
            modifier = Modifier
        ) {
            // The field slides in from the left by its full width and slides back out the same
            // way. Outside ICON mode it is shown without animation.
            if (config.state == State.ICON) {
                AnimatedVisibility(
                    visible = collapsed.value,
                    enter = slideInHorizontally(
                        animationSpec = tween(
                            durationMillis = JDSAnimationDuration.SLOW.value,
                            easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value
                        ),
                        initialOffsetX = { -it }
                    ),
                    exit = slideOutHorizontally(
                        animationSpec = tween(
                            durationMillis = JDSAnimationDuration.SLOW.value,
                            easing = JDSAnimation.JOYFUL_EXIT_EASE.value
                        ),
                        targetOffsetX = { -it }
                    )
                ) {
                    // The false argument means this overload never triggers the reset effect in
                    // SearchTextField.
                    SearchTextField(
                        state,
                        config,
                        onValueChange,
                        collapsed, false)
                }
            } else {
                SearchTextField(
                    state,
                    config,
                    onValueChange,
                    collapsed, false
                )
            }
        }
    }
}

/**
 * [JDSSearch] allows user to search over a data
 * the result result will be displayed in list
 * @param modifier modifier for JDSSearch view
 * @param config let's user configure list and search view
 * @param function a callback function [function] when value on search view changed
 * @param reset a boolean value to reset search view
 * */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun JDSSearch(
    modifier : Modifier = Modifier,
    config : SearchConfig = SearchConfig(),
    function : ((String) -> Unit)? = null,
    reset : Boolean = false) {
    // Sets up state the same way as the other overload. The only difference is that reset is
    // forwarded to SearchTextField, where a true value clears the query.
    val state = remember { mutableStateOf(SearchStates.INACTIVE) }

    clickedResultItem = remember { mutableStateOf("") }

    hint = remember { mutableStateOf(config.value) }

    LaunchedEffect(key1 = config.value) {
        hint.value = config.value
    }

    LaunchedEffect(key1 = clickedResultItem.value) {
        if (clickedResultItem.value.isNotEmpty()) hint.value = clickedResultItem.value
    }

    prefixIcon = remember { mutableStateOf(config.prefix) }
    suffixIcon = remember { mutableStateOf(config.suffix) }

    val prefix : Any? = config.prefix
    val suffix : Any? = config.suffix

    val onValueChanged = function ?: {}
    val regex = config.regex
    val searchValueDelayMillis = config.delay
    val searchFunctions = config.searchFunctions

    val onValueChange = valueChangeFunction(
        prefix,
        suffix,
        state,
        onValueChanged,
        regex,
        searchValueDelayMillis,
        searchFunctions,
        config
    )

    globalValueChange = onValueChange

    recentList = config.results ?: ArrayList()

    val collapsed = remember {
        mutableStateOf(false)
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Box(modifier = modifier
        .testTag("JDSSearch")
        .background(Color.Transparent)
        .alpha(if (config.disabled) 0.3f else 1f)
        .apply {
            // the clickable modifier built here is not chained into the box modifier
            if (!config.disabled) clickable(onClick = remember(state) {
                {
                    state.value = SearchStates.TYPING
                    fieldTextState.value = SearchStates.TYPING
                }
            })
        },
    ) {

        if (config.state == State.ICON) {
            AnimatedVisibility(
                visible = !collapsed.value,
                enter = fadeIn(
                    animationSpec = tween(durationMillis = JDSAnimationDuration.SLOW.value)
                ),
                exit = fadeOut(
                    animationSpec = tween(durationMillis = JDSAnimationDuration.RAPID.value)
                )
            ) {
                Box(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.size_spacing_xl))
                        .alpha(if (config.disabled) 0.3f else 1f),
                    contentAlignment = Alignment.Center,
                ) {
                    PrJDSIcon(
                        modifier = if (config.disabled) Modifier else Modifier.clickable(
                            onClick = {
                                collapsed.value = !collapsed.value
                                if (config.disabled) {
                                    keyboardController?.hide()
                                } else {
                                    keyboardController?.show()
                                }
                            }),
                        size = IconSize.M,
                        color = run {
                            if(config.kind== JioSearchBarType.HEADER)JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimaryGray100
                        },
                        contentDescription = "left placeholder icon",
                        iconData = R.drawable.ic_jds_search
                    )
                }
            }
        }
        Box(
            modifier = Modifier
        ) {
            if (config.state == State.ICON) {
                AnimatedVisibility(
                    visible = collapsed.value,
                    enter = slideInHorizontally(
                        animationSpec = tween(
                            durationMillis = JDSAnimationDuration.SLOW.value,
                            easing = JDSAnimation.JOYFUL_ENTRANCE_EASE.value
                        ),
                        initialOffsetX = { -it }
                    ),
                    exit = slideOutHorizontally(
                        animationSpec = tween(
                            durationMillis = JDSAnimationDuration.SLOW.value,
                            easing = JDSAnimation.JOYFUL_EXIT_EASE.value
                        ),
                        targetOffsetX = { -it }
                    )
                ) {
                    // reset becomes isFired. Passing true runs the prefix-click reset path once,
                    // and it runs again only after reset goes false and then true.
                    SearchTextField(
                        state,
                        config,
                        onValueChange,
                        collapsed, reset)
                }
            } else {
                SearchTextField(
                    state,
                    config,
                    onValueChange,
                    collapsed, reset
                )
            }
        }
    }
}

/**
 * Shows the result list under the bar. While fieldTextState is not TYPING the row gets zero
 * height, which hides the list without removing it.
 */
@Composable
fun ResultsList(
    searchConfig : SearchConfig,
    onClearAllClick : () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(if (fieldTextState.value == SearchStates.TYPING) 1f else 0f)
    ) {
        val results = searchConfig.results
        val quickLinks = searchConfig.quickLinks
        // The list is skipped only when both results and quickLinks are null or empty. For
        // example, empty results with two quick links still draws the card.
        val listEmpty = (results == null || results.isEmpty()) && (quickLinks == null || quickLinks.isEmpty())

        if (!listEmpty) {
            // Shows the filtered matches only while a search is in progress and the recent list
            // has not been cleared. Otherwise it falls back to every configured result.
            ResultList(
                resultList = if (valueChanged.value && !clearRecentList.value) filteredResultList.value else searchConfig.results ?: ArrayList<SearchResultModel>(),
                searchConfig = searchConfig,
                onClearAllClick = onClearAllClick,
            )
        }
    }
}

/**
 * Draws the bordered field row: an optional left icon, the text input with a placeholder label,
 * and an optional right icon. The row reads and writes the shared hint, prefixIcon, suffixIcon,
 * fieldTextState and focusManager. state is the owning JDSSearch's state. isFired true triggers a
 * one-time reset through prefixClickFunction. collapsed is toggled on prefix taps in ICON mode.
 */
@Composable
private fun SearchTextField(
    state: MutableState<SearchStates>,
    config: SearchConfig,
    valueChangeFunction: (String) -> Unit,
    collapsed: MutableState<Boolean>,
    isFired : Boolean = false
) {

    val sizeRadiusXl = dimensionResource(R.dimen.size_radius_xl)

    // The selection starts collapsed at the end of the text, so "abc" opens with the cursor at
    // offset 3.
    val text = remember {
        mutableStateOf(TextFieldValue(hint.value, TextRange(hint.value.length)))
    }
    // Each change to hint, whether from typing, a picked result or a clear, rewrites the field
    // with the cursor at the end of the new text.
    LaunchedEffect(key1 = hint.value) {
        text.value = TextFieldValue(hint.value, TextRange(hint.value.length))
    }
    // This runs once each time isFired becomes true, after the composition has set focusManager.
    val onResetStateChange: (SearchStates) -> Unit = remember(state) {
        {
            state.value = it
        }
    }
    // Keyed on isFired, so it also runs on first composition, but it acts only when the flag is
    // true.
    LaunchedEffect(key1 = isFired) {
        if (isFired) {
            fieldTextState.value = SearchStates.INACTIVE
            config.onPrefixClick()
            if (config.state == State.ICON) {
                // In ICON mode the reset also flips the icon/field visibility, as a prefix tap
                // does.
                collapsed.value = !collapsed.value
            }
            prefixClickFunction(
                prefix = config.prefix,
                state = state.value,
                onPrefixClick = config.onPrefixClick ?: {},
                onClear = config.onClear ?: {},
                onValueChanged = valueChangeFunction,
                focusManager = focusManager,
                onStateChange = onResetStateChange
            )
        }
    }

    // The border is drawn only in FOCUS, where getBorderColor returns black. Every other state
    // gets a transparent border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                BorderStroke(1.dp, getBorderColor(state.value)),
                RoundedCornerShape(dimensionResource(id = R.dimen.size_spacing_xl))
            )
            .background(
                color = run {
                    // Header bars use a primary background, and every other kind uses a light
                    // gray.
                    if (config.kind == JioSearchBarType.HEADER) JdsTheme.colors.colorPrimary60 else JdsTheme.colors.colorPrimaryGray20
                }.color,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_spacing_xl))
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))
        // A null here hides the left icon entirely. A non-null value falls through to the drawable
        // choice below.
        if (prefixIcon.value != null) {
            // config.prefix must be an Int resource id or null, because any other type makes this
            // cast throw.
            val drawableLeft = (config.prefix as Int?)?.let {
                getDrawableLeft(
                    state = state.value,
                    iconData = it
                )
            }
            // A resolved id of 0 is treated as no icon, so nothing is drawn.
            if (drawableLeft != null && drawableLeft != 0) {
                PrJDSIcon(
                    modifier = Modifier
                        .size(sizeRadiusXl)
                        .align(Alignment.CenterVertically)
                        .then(
                            if (!config.disabled)
                                Modifier
                                    .clickable(onClick = {
                                        if (!config.disabled) {
                                            // Marks the bar inactive before the clear path runs. A
                                            // tap in ICON mode also flips collapsed.
                                            fieldTextState.value = SearchStates.INACTIVE
                                            config.onPrefixClick()
                                            if (config.state == State.ICON) {
                                                collapsed.value = !collapsed.value
                                            }
                                            // config.onPrefixClick was already called above, so an
                                            // empty callback is passed here to avoid calling it a
                                            // second time on the INACTIVE, empty-query path.
                                            prefixClickFunction(
                                                prefix = config.prefix,
                                                state = state.value,
                                                onPrefixClick = {},
                                                onClear = config.onClear ?: {},
                                                onValueChanged = valueChangeFunction,
                                                focusManager = focusManager,
                                                onStateChange = {
                                                    state.value = it
                                                }
                                            )
                                        }
                                    })
                            else Modifier
                        ),
                    color = run {
                        if(config.kind== JioSearchBarType.HEADER) JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimaryGray100
                    },
                    contentDescription = "left placeholder icon",
                    iconData = drawableLeft
                )
            }
        }
        // Captured during composition so the clear paths and the Done action can drop focus later.
        focusManager = LocalFocusManager.current
        BasicTextField(modifier = Modifier
            .weight(1f)
            .height(dimensionResource(id = R.dimen.size_spacing_xl))
            .background(Color.Transparent)
            .absolutePadding(
                left = dimensionResource(id = R.dimen.size_spacing_s),
                top = dimensionResource(id = R.dimen.size_radius_medium),
                right = dimensionResource(id = R.dimen.size_spacing_s),
                bottom = dimensionResource(id = R.dimen.size_radius_medium),
            )
            .focusRequester(config.focusRequester ?: remember { FocusRequester() })
            .onFocusChanged {
                // Order matters: direct focus is checked first so that onFocus fires only for the
                // field itself. A focused child or captured focus keeps TYPING without the
                // callback.
                when {
                    it.isFocused -> {
                        state.value = SearchStates.TYPING
                        fieldTextState.value = SearchStates.TYPING
                        config.onFocus?.invoke()
                    }

                    it.hasFocus || it.isCaptured -> {
                        state.value = SearchStates.TYPING
                        fieldTextState.value = SearchStates.TYPING
                    }

                    else -> {
                        // Losing focus makes the bar INACTIVE, which shrinks ResultsList to zero
                        // height, and then notifies the caller.
                        state.value = SearchStates.INACTIVE
                        fieldTextState.value = SearchStates.INACTIVE
                        config.onFocusLost?.invoke()
                    }
                }
            },
            textStyle = TextStyle(
                color = run {
                    if (config.kind == JioSearchBarType.HEADER) JdsTheme.colors.colorPrimaryInverse else JdsTheme.colors.colorPrimaryGray100
                }.color,
                fontSize = TypographyManager.get().textBodyS().style.fontSize,
                fontFamily = TypographyManager.get().textBodyS().style.fontFamily,
                baselineShift = BaselineShift(-0.15f), //  setting this value to top align text
                textDecoration = TypographyManager.get().textBodyS().style.textDecoration,
                textAlign = TextAlign.Start,
            ),
            value = text.value,
            enabled = !config.disabled,
            onValueChange = remember(text, valueChangeFunction) {
                {
                    // The field value, including the cursor, is stored first. Only the plain
                    // string goes on to the search pipeline.
                    text.value = it
                    valueChangeFunction(it.text)
                }
            },
            singleLine = true,
            maxLines = 1,
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus(true)
                config.onEnter?.invoke(text.value.text)
            }),
            cursorBrush = SolidColor(getCursorColor(state.value)),
            decorationBox = {
                if (text.value.text.isEmpty()) {
                    // The label acts as a placeholder: it is drawn only while the text is empty,
                    // and the inner field is drawn after it in the same box.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        JDSText(
                            text = config.label,
                            style = TypographyManager.get().textBodyS(),
                            color = getLabelTextColor(config.kind, state.value),
                            maxLines = 1,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                it()
            }
        )

        // A null here hides the right icon slot along with its spacer.
        if (suffixIcon.value != null) {
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_spacing_s)))
            // config.suffix must be an Int resource id or null. When a query exists, the close
            // icon replaces the configured icon.
            val drawableRight = (config.suffix as Int?)?.let { getDrawableRight(iconData = it) }

            // A resolved id of 0 draws no icon.
            if (drawableRight != null && drawableRight != 0) {
                PrJDSIcon(
                    modifier = Modifier
                        .size(sizeRadiusXl)
                        .align(Alignment.CenterVertically)
                        .onGloballyPositioned {
                            // Reports the icon's position to config on every layout pass, so
                            // callers can place content relative to it.
                            config.mSuffixLayoutCoordinatesState(it)
                        }
                        .then(
                            if (!config.disabled) Modifier
                                .clickable(onClick = {
                                    suffixClickFunction(
                                        suffix = config.suffix,
                                        state = state.value,
                                        onSuffixClick = config.onSuffixClick ?: {},
                                        onClear = config.onClear ?: {},
                                        onValueChanged = valueChangeFunction
                                    )
                                })
                            else Modifier
                        ),
                    color = getIconColorRight(config.kind, state.value),
                    contentDescription = "right placeholder icon",
                    iconData = drawableRight
                )
            }
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.size_spacing_s)))
    }
}

/**
 * Picks the placeholder label colour. HEADER bars use the inverse colour while DISABLED or
 * INACTIVE and a light primary colour in every other state.
 */
@Composable
fun getLabelTextColor(kind: JioSearchBarType, state: SearchStates): JDSColor {
    return when (kind) {
        JioSearchBarType.NORMAL -> {
            when (state) {
                SearchStates.DISABLED -> JdsTheme.colors.colorPrimaryGray80
                SearchStates.INACTIVE -> JdsTheme.colors.colorPrimaryGray100
                SearchStates.FOCUS -> JdsTheme.colors.colorPrimary60
                SearchStates.PRESSED -> JdsTheme.colors.colorPrimaryGray60
                SearchStates.ACTIVE -> JdsTheme.colors.colorPrimaryGray60
                SearchStates.TYPING -> JdsTheme.colors.colorPrimaryGray60
            }
        }

        JioSearchBarType.HEADER -> {
            when (state) {
                SearchStates.DISABLED -> JdsTheme.colors.colorPrimaryInverse
                SearchStates.INACTIVE -> JdsTheme.colors.colorPrimaryInverse
                SearchStates.FOCUS -> JdsTheme.colors.colorPrimary30
                SearchStates.PRESSED -> JdsTheme.colors.colorPrimary30
                SearchStates.ACTIVE -> JdsTheme.colors.colorPrimary30
                SearchStates.TYPING -> JdsTheme.colors.colorPrimary30
            }
        }
    }
}

/**
 * Maps each state to a left-icon colour and returns the resolved Color, not a JDSColor.
 */
@Composable
fun getIconColorLeft(state: SearchStates) =
    when (state) {
        SearchStates.DISABLED -> JdsTheme.colors.colorPrimaryGray80
        SearchStates.INACTIVE -> JdsTheme.colors.colorPrimaryGray100
        SearchStates.FOCUS -> JdsTheme.colors.colorPrimary60
        SearchStates.PRESSED -> JdsTheme.colors.colorPrimary60
        SearchStates.ACTIVE -> JdsTheme.colors.colorPrimaryGray80
        SearchStates.TYPING -> JdsTheme.colors.colorPrimaryGray100
    }.color

/**
 * state is not consulted. For NORMAL bars, the colour depends only on whether hint holds a query.
 */
@Composable
fun getIconColorRight(kind: JioSearchBarType, state: SearchStates): JDSColor {
    return when (kind) {
        JioSearchBarType.NORMAL -> {
            if (hint.value.isNotEmpty()) JdsTheme.colors.colorPrimaryGray80 else JdsTheme.colors.colorPrimary60
        }

        JioSearchBarType.HEADER -> {
            JdsTheme.colors.colorPrimaryInverse
        }
    }
}

/**
 * Only FOCUS gives a visible border, and every other state gives a transparent one.
 */
@Composable
fun getBorderColor(state: SearchStates) =
    when (state) {
        SearchStates.FOCUS -> Color.Black
        else -> Color.Transparent
    }

/**
 * The cursor is visible only in ACTIVE and TYPING. All other states hide it with a transparent
 * brush.
 */
@Composable
fun getCursorColor(state: SearchStates): Color {
    return when (state) {
        SearchStates.DISABLED -> Color.Transparent
        SearchStates.INACTIVE -> Color.Transparent
        SearchStates.FOCUS -> Color.Transparent
        SearchStates.PRESSED -> Color.Transparent
        SearchStates.ACTIVE -> Color(0xFF9999FF)
        SearchStates.TYPING -> Color(0xFF9999FF)
    }
}

/**
 * The configured icon shows only while the bar is INACTIVE with an empty query. Any typed text or
 * active state shows the back icon instead.
 */
fun getDrawableLeft(state: SearchStates, iconData: Int) : Int {
    return if (state == SearchStates.INACTIVE && hint.value.isEmpty()) iconData else R.drawable.ic_jds_back
}

/**
 * Any non-empty query turns the right icon into a close button.
 */
fun getDrawableRight(iconData: Int) : Int {
    return if (hint.value.isNotEmpty()) R.drawable.ic_jds_close_remove else iconData
}

/**
 * Handles a left-icon tap. DISABLED does nothing. INACTIVE with an empty query calls
 * onPrefixClick. Every other case clears the query and drops focus. In the clear path,
 * onValueChanged("") first sets the state to ACTIVE and schedules an empty search.
 * onStateChange(INACTIVE) runs last, so the final state is INACTIVE. Swapping those two calls
 * would leave the bar ACTIVE.
 */
fun prefixClickFunction(
    prefix : Any?,
    state : SearchStates,
    onPrefixClick : () -> Unit = {},
    onClear: () -> Unit = {},
    onValueChanged: (String) -> Unit,
    focusManager : FocusManager,
    onStateChange : (SearchStates) -> Unit
) {
    when(state) {
        SearchStates.DISABLED -> {

        }
        SearchStates.INACTIVE -> {
            if (hint.value.isEmpty()) onPrefixClick() else {
                // A value of 0 keeps the slot drawn when config had a prefix, and null hides it
                // otherwise.
                prefixIcon.value = if (prefix != null) 0 else null
                hint.value = ""
                focusManager.clearFocus(true)
                onClear()
                onValueChanged("")
                onStateChange(SearchStates.INACTIVE)
            }
        }
        else -> {
            prefixIcon.value = if (prefix != null) 0 else null
            hint.value = ""
            focusManager.clearFocus(true)
            onClear()
            onValueChanged("")
            onStateChange(SearchStates.INACTIVE)
        }
    }
}

/**
 * Handles a right-icon tap. DISABLED does nothing. An empty query calls onSuffixClick. A non-empty
 * query is cleared, for example "ab" becomes "", but the caller's onClear and the empty search run
 * only while the state is TYPING. In other states, only hint and the icon slot change.
 */
fun suffixClickFunction(
    suffix : Any?,
    state : SearchStates,
    onSuffixClick : () -> Unit = {},
    onClear: () -> Unit = {},
    onValueChanged: (String) -> Unit
) {

    when(state) {
        SearchStates.DISABLED -> {
            return
        }
        else -> {
            if (hint.value.isNotEmpty()) {
                suffixIcon.value = if (suffix != null) 0 else null
                hint.value = ""
                if (state == SearchStates.TYPING) {
                    onClear()
                    onValueChanged("")
                }
            } else {
                onSuffixClick()
            }
        }
    }
}

/**
 * Returns a new closure on each call, and that closure handles every text change. It sets the
 * state, writes hint and the icon slots, strips regex matches, cancels any pending search, and
 * starts a new one.
 */
@Composable
private fun valueChangeFunction(
    prefix : Any?,
    suffix : Any?,
    state: MutableState<SearchStates>,
    onValueChanged: (String) -> Unit,
    regex: Regex?,
    delayTime: Long?,
    searchFunctions: ((String) -> Unit)? = null,
    config: SearchConfig
): (String) -> Unit {
    return fun(searchString) {
        // An empty string means ACTIVE with no query, and anything else means TYPING.
        state.value = if (searchString.isEmpty()) SearchStates.ACTIVE else SearchStates.TYPING
        hint.value = searchString
        // The slot hides only when the query is empty and config had no icon. In every other case
        // 0 keeps it drawn.
        prefixIcon.value = if (searchString.isEmpty() && prefix == null) null else 0
        suffixIcon.value =
            if (searchString.isEmpty() && suffix == null) null else 0

        // Every regex match is removed. With a regex of [0-9], "ab12" becomes "ab".
        val newString = if (regex != null) regex.replace(searchString, "") else searchString

        // a new keystroke cancels the pending search
        typingJob?.cancel()
        // The job runs off the main thread. Cancelling it while it waits in delay drops the search
        // for that keystroke. With a delay of 300, typing "A" then "Ab" inside 300 ms runs only
        // the search for "ab".
        typingJob = CoroutineScope(Dispatchers.Default).launch {
            // A null or non-positive delay means the search starts at once.
            delayTime?.let {
                if (it > 0L) {
                    delay(it)
                }
            }
            // Both search paths get the lowercased string. A caller-supplied function replaces the
            // built-in label filter.
            if (searchFunctions != null) {
                searchFunctions.invoke(newString.lowercase())
            } else {
                searchFunction(newString.lowercase(), config)
            }
            // The caller is told on the main thread and gets the string without lowercasing, so
            // "Ab" stays "Ab".
            withContext(Dispatchers.Main) {
                onValueChanged(newString)
            }
        }
    }
}

/**
 * Stores the labels from config.results that contain searchString, ignoring case. An empty query
 * matches every label, and a null or empty results list yields a new empty list. For example,
 * "res" keeps "Result1".
 */
fun searchFunction(
    searchString: String,
    searchConfig: SearchConfig,
) {
    filteredResultList.value = if (!searchConfig.results.isNullOrEmpty()) searchConfig.results?.filter {
        it.label.contains(
            searchString,
            ignoreCase = true
        )
    } as ArrayList<SearchResultModel> else ArrayList()
}

/**
 * Entry point for drawing the results under a search bar, delegating straight to ResultsList.
 */
@Composable
fun GetResultComposable(
    searchConfig : SearchConfig,
    onClearAllClick : () -> Unit,
) {
    ResultsList(
        searchConfig = searchConfig,
        onClearAllClick = onClearAllClick,
    )
}

/**
 * Wraps the rows in a card that is rounded and raised only for the BOX appearance, and flat with
 * square corners otherwise. A null quickLinks list becomes an empty one.
 */
@Composable
fun ResultList(
    resultList: List<SearchResultModel>,
    searchConfig : SearchConfig,
    onClearAllClick : () -> Unit,
) {

    val typography = TypographyManager.get()

    val quickLinks = searchConfig.quickLinks ?: ArrayList()

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .absolutePadding(
                    top = dimensionResource(id = R.dimen.size_radius_medium),
                    bottom = dimensionResource(id = R.dimen.size_radius_medium)
                )
                .background(JdsTheme.colors.colorTransparent.color),
            shape = RoundedCornerShape(if (searchConfig.appearance == Appearance.BOX) dimensionResource(R.dimen.size_radius_xxl) else 0.dp),
            elevation = if (searchConfig.appearance == Appearance.BOX) dimensionResource(R.dimen.size_radius_medium) else 0.dp
        ) {

            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // ResultListLazyColumn returns a builder that is invoked with this LazyListScope,
                // so the rows are added inside the column.
                ResultListLazyColumn(
                    resultList,
                    quickLinks,
                    searchConfig,
                    typography,
                    onClearAllClick
                )(this)
            }
        }
}

/**
 * Full-size overlay pushed down by searchResultDpValue. The high zIndex draws it above siblings,
 * and the fully transparent background leaves the UI below visible. It draws whatever composable
 * searchResultContent currently holds.
 */
@Composable
fun JDSSearchResultContainer(){
    Box(
        modifier = Modifier.offset(x = 0.dp, y = searchResultDpValue.value).zIndex(999f).background(Color.Black.copy(alpha = 0f)).fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        searchResultContent.value()
    }
}

/**
 * Preview showing one icon and a HEADER search bar with five results that share the same label.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewSearch(){
    JDSIcon(
        size = IconSize.M,
        kind = IconKind.DEFAULT,
        iconData = R.drawable.ic_jds_favorite
    )
    val results = ArrayList<SearchResultModel>()

    results.add(SearchResultModel(icon = R.drawable.ic_jds_search, label = "Result1"))
    results.add(SearchResultModel(icon = R.drawable.ic_jds_search, label = "Result1"))
    results.add(SearchResultModel(icon = R.drawable.ic_jds_search, label = "Result1"))
    results.add(SearchResultModel(icon = R.drawable.ic_jds_search, label = "Result1"))
    results.add(SearchResultModel(icon = R.drawable.ic_jds_search, label = "Result1"))

    JdsTheme (theme = ThemeManager.getInstance(androidx.compose.ui.platform.LocalContext.current).current) {
        JDSSearch(
            config = SearchConfig(
                kind = JioSearchBarType.HEADER,
                prefix = -1,
                suffix = -1,
                results = results
            )
        )
    }
}
