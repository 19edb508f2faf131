/*
 * Draws one pane of a translation window, the editable input pane when isInputMode is true or the
 * read-only result pane when it is false. It stacks four parts: a header row with a label and, in
 * input mode only, history, favourite, more-options and clear icons; a scrollable body; a bottom
 * row that may show a usage progress ring; and a row of action icons. The function keeps no state
 * of its own. The caller owns isFavourite and isMenuVisible, so writes made here reach the caller
 * and the caller's values decide what is drawn.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galsavik.translation.R
import com.galsavik.translation.theme.blackOpacity65
import com.galsavik.translation.theme.lightGray
import com.galsavik.translation.theme.pink60
import com.galsavik.translation.ui.common.view.HtmlFormatText
import com.galsavik.translation.ui.helper.CircularProgressBar
import com.galsavik.translation.ui.helper.ProCounter
import com.galsavik.translation.ui.helper.thresholdsText
import com.galsavik.translation.ui.history.CustomDropdownMenu
import com.galsavik.translation.ui.history.model.MenuItem
import com.galsavik.translation.ui.translate.helper.TranslateActionsView
import com.galsavik.translation.ui.translate.model.DetectLanguageUIState
import com.galsavik.translation.ui.translate.model.IconModifiers
import com.galsavik.translation.util.clickableSingle

import unnamed.LocalizationManager

/**
 * Must be called inside a Column, because the body Box and the label use weight, which only
 * ColumnScope provides. Every click is passed to a callback, except the menu toggle, which writes
 * isMenuVisible itself.
 */
@Composable
fun ColumnScope.TextTranslationWindowContent(
    isInputMode: Boolean,
    detectedLanguage: DetectLanguageUIState?,
    proCounter: ProCounter?,
    labelText: String,
    inputText: String,
    showFavouriteIcon: Boolean,
    isFavourite: MutableState<Boolean>,
    onHistoryClick: () -> Unit,
    onFavouriteClick: () -> Unit,
    selectedLanguage: Pair<Boolean, String>,
    onClearClick: () -> Unit,
    onClearFinish: () -> Unit,
    menuOptions: List<MenuItem>,
    isMenuVisible: MutableState<Boolean>,
    customTextSelectionColors: androidx.compose.foundation.text.selection.TextSelectionColors,
    displayText: String,
    methodology: String?,
    placeholderText: String?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onTextChanged: (String) -> Unit,
    activeLanguageName: String,
    iconFlags: Int,
    isLoading: Boolean,
    speakingIconColor: Color,
    shareIconColor: Color,
    onIconClick: () -> Unit
) {
    // Fills the parent's height so the body Box's weight has a bounded height to share out.
    Column(
        modifier = Modifier
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f lets the label take all the row width the trailing icons leave
            // free, which pushes those icons to the end.
            Text(
                text = LocalizationManager.getLocalizedString(labelText),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 12.dp),
                color = lightGray,
                fontSize = 12.sp,
                fontWeight = FontWeight(500),
            )

            // History is shown when the input is empty, or when a favourite could still be added.
            // With "hi" typed, showFavouriteIcon true and isFavourite false, history and favourite
            // both appear. With isFavourite true, neither appears.
            if (isInputMode && (inputText.isEmpty() || (showFavouriteIcon && !isFavourite.value))) {
                Image(
                    painter = painterResource(R.drawable.ic_history),
                    contentDescription = LocalizationManager.getLocalizedString("history"),
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .clickableSingle { onHistoryClick() }
                )
            }

            // Once isFavourite becomes true this icon disappears on the next recomposition,
            // because this composable reads isFavourite.value.
            if (isInputMode && inputText.isNotEmpty() && showFavouriteIcon && !isFavourite.value) {
                Icon(
                    painter = painterResource(R.drawable.ic_favourite),
                    contentDescription = LocalizationManager.getLocalizedString("favourite"),
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .clickableSingle { onFavouriteClick() },
                    tint = if (selectedLanguage.first) pink60 else blackOpacity65
                )
            }

            if (isInputMode) {
                // Wrapping the icon and the menu in one Box anchors the dropdown to the icon's
                // position.
                Box(
                    modifier = Modifier
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_more_options),
                        contentDescription = LocalizationManager.getLocalizedString("more_options"),
                        modifier = Modifier
                            .padding(top = 12.dp, end = 12.dp)
                            .clickableSingle {
                                // Opens the menu by writing the caller's state; the dropdown reads
                                // the same value on the next recomposition.
                                isMenuVisible.value = true
                            }
                    )

                    // Dismissal sets the shared flag back to false, so the caller also sees the
                    // menu as closed.
                    CustomDropdownMenu(
                        expanded = isMenuVisible.value,
                        onDismissRequest = { isMenuVisible.value = false },
                        items = menuOptions
                    )
                }
            }

            if (isInputMode && inputText.isNotEmpty()) {
                // Remembering with both callbacks as keys keeps the same lambda across
                // recompositions and builds a new one only when either callback changes.
                val combinedAction = remember(onClearClick, onClearFinish) {
                    {
                        // onClearClick always runs before onClearFinish, in this order.
                        onClearClick()
                        onClearFinish()
                    }
                }

                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Clear",
                    modifier = Modifier
                        .padding(top = 12.dp, end = 12.dp)
                        .clickable { combinedAction() }
                )
            }
        }
        // The weight of 1f gives the body all the height left between the header and the bottom
        // rows, and verticalScroll lets long text scroll inside that space instead of pushing out
        // the rows below.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .weight(1f)
        ) {
            // In the result pane the text is read-only and rendered through HtmlFormatText. The
            // input pane uses an editable text field instead.
            if (!isInputMode) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // If displayText is empty, placeholderText is shown when it is non-null,
                    // otherwise the localized "translated_text" string. The same emptiness check
                    // chooses lightGray for the placeholder and pink60 for real text.
                    HtmlFormatText(
                        text = displayText.ifEmpty {
                            placeholderText ?: LocalizationManager.getLocalizedString("translated_text")
                        },
                        style = TextStyle(
                            color = if (displayText.isEmpty()) lightGray else pink60,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W500,
                            lineHeight = 24.sp
                        ),
                    )

                    // isNullOrEmpty hides both the spacer and the text when methodology is null or
                    // "", so no empty gap is left.
                    if (!methodology.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.height(2.dp))

                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = methodology,
                            style = TextStyle(
                                color = Color.Black.copy(alpha = 0.65f),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W600,
                                textAlign = TextAlign.Start
                            )
                        )
                    }
                }
            } else {
                // The custom selection colors apply only to the text field inside this provider,
                // not to the rest of the window.
                CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
                    // This call passes placeholderText as the methodology argument and
                    // activeLanguageName as the input language.
                    TranslationTextContent(
                        focusRequester = focusRequester,
                        inputLanguage = activeLanguageName,
                        keyboardController = keyboardController,
                        inputText = inputText,
                        methodology = placeholderText,
                        onTextChange = onTextChanged,
                    )
                }
            }
        }

        // The bottom row has a top padding of 16dp only in the result pane. It aligns to the start
        // when a detected language is present and to the end otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = if (!isInputMode) 16.dp else 0.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .align(if (detectedLanguage != null) Alignment.Start else Alignment.End),
            horizontalArrangement = if (proCounter?.isNonJioUser == true || detectedLanguage != null) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The progress ring is drawn only in input mode, when proCounter is non-null and its
            // user flag is true. In every other case this row is empty and only its padding takes
            // up space.
            if (isInputMode) {
                proCounter?.let {
                    if (it.isNonJioUser) {
                        Row(
                            modifier = Modifier
                        ) {
                            // Inside let, proCounter is smart-cast to non-null because it is a
                            // read-only parameter, so its counter and totalCount can be read
                            // directly.
                            CircularProgressBar(
                                progress = proCounter.counter,
                                total = proCounter.totalCount,
                                thresholds = thresholdsText
                            )
                            // Sets a 5dp gap after the progress ring.
                            Spacer(
                                modifier = Modifier.width(5.dp)
                            )
                        }
                    }
                }
            }
        }
        // Drawn in both modes. It receives the same isFavourite state as the header, so a change
        // made through either one shows in both.
        TranslateActionsView(
            size = IconModifiers(),
            methodology = iconFlags,
            isAutoSpeak = isLoading,
            favIconColor = speakingIconColor,
            speakIconColor = shareIconColor,
            translatedText = displayText,
            isInputMode = isInputMode,
            onClick = onIconClick,
            isFavourite = isFavourite
        )
    }
}
