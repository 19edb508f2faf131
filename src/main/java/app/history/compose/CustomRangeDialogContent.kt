/*
 * Renders a white card for picking a date range, with a title, a From field, a To field, and
 * Cancel and Add buttons. The caller owns the four MutableState holders. This class only reads the
 * two dates for display and passes the states on to action objects, so changes made elsewhere
 * appear on the next recomposition. Each field gets a ScreenStateResetAction built with both
 * picker flags. Add gets a DateRangeSubmitAction built with the callback and both date states.
 */
package app.history.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.theme.blackOpacity65 as BlackOpacity65
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.common.view.JioOutlineButton
import com.galsavik.translation.ui.managehistory.ClickableTextField
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import unnamed.LocalizationManager
import app.ui.lambda.ScreenStateResetAction

/**
 * The captured states and callbacks live in fields and are read each time invoke composes. enabled
 * is applied only to the Add button, so Cancel stays clickable either way.
 */
class CustomRangeDialogContent(
    private val fromDateState: MutableState<LocalDate?>,
    private val fromPickerState: MutableState<Boolean>,
    private val toPickerState: MutableState<Boolean>,
    private val toDateState: MutableState<LocalDate?>,
    private val onCancel: () -> Unit,
    private val onAdd: (LocalDate, LocalDate) -> Unit,
    private val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Padding comes before background, so the 16dp margin stays transparent and the white
        // rounded card is drawn inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
        ) {
            // This second 16dp padding sits inside the card and keeps the content away from its
            // rounded edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Each label is fetched from LocalizationManager by key on every composition, not
                // from Android string resources.
                Text(
                    text = LocalizationManager.getLocalizedString("select_date"),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = LocalizationManager.getLocalizedString("from_date"),
                    style = TextStyle(
                        color = BlackOpacity65,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Formats the date as two-digit day, two-digit month and four-digit year separated
                // by slashes. Before a date is chosen the value is null, and the field shows an
                // empty string.
                val fromText = fromDateState.value?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) ?: ""
                // The action is remembered without keys. It is built once, with code 4 and both
                // picker states, when this field first enters composition, and it is kept across
                // recompositions. The casts only widen the type parameter, which is erased at
                // runtime.
                ClickableTextField(
                    fromText,
                    remember { ScreenStateResetAction(4, fromPickerState as MutableState<Any?>, toPickerState as MutableState<Any?>) }
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = LocalizationManager.getLocalizedString("to_date"),
                    style = TextStyle(
                        color = BlackOpacity65,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W500
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                val toText = toDateState.value?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) ?: ""
                // Built like the From action but with code 5 instead of 4, and also created only
                // once while this field stays in composition.
                ClickableTextField(
                    toText,
                    remember { ScreenStateResetAction(5, fromPickerState as MutableState<Any?>, toPickerState as MutableState<Any?>) }
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) on both buttons splits the width left after the 16dp spacer
                    // equally between them. Keying remember on onCancel rebuilds the click lambda
                    // only when a different callback is passed in.
                    JioOutlineButton(
                        modifier = Modifier.height(48.dp).fillMaxWidth().weight(1f),
                        onClick = remember(onCancel) { { onCancel() } },
                        text = LocalizationManager.getLocalizedString("cancel"),
                        fontSize = 16
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // remember is keyed on onAdd alone, so the action keeps the state objects it
                    // was first built with until onAdd changes. It receives the state holders
                    // themselves, not the dates they held at build time.
                    JioColorButton(
                        modifier = Modifier.height(48.dp).fillMaxWidth().weight(1f),
                        onClick = remember(onAdd) { DateRangeSubmitAction(onAdd, fromDateState, toDateState, 0) },
                        text = LocalizationManager.getLocalizedString("add"),
                        fontSize = 16,
                        enabled = enabled
                    )
                }
            }
        }
    }
}
