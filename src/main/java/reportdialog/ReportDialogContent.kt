/*
 * Draws the body of a dialog for a report or for feedback, chosen by isReportMode. It has a header
 * with a close icon, a bordered multi-line text field, a length hint and a submit button. The
 * caller owns textState, so the typed text lives outside this composable and survives
 * recomposition. Every keystroke is filtered here before it reaches that state. The button's click
 * handler comes from SubmitAction, which checks the length again, calls onDismiss and then
 * onSubmit, and clears textState.
 */
package reportdialog

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import com.galsavik.translation.R
import com.galsavik.translation.ui.common.view.JioColorButton
import com.galsavik.translation.ui.profile.ProfileScreenHelper
import unnamed.LocalizationManager

/**
 * isReportMode picks the localization keys for the title and the hint. Through SubmitAction it
 * also sets the minimum length: 25 characters when true and 10 when false.
 */
@Composable
fun ReportDialogContent(
    isReportMode: Boolean,
    onDismiss: () -> Unit,
    textState: MutableState<String>,
    context: Context,
    keyboardController: SoftwareKeyboardController?,
    onSubmit: (String) -> Unit
) {
    // White, 12dp-rounded background around the padded, full-width dialog.
    Box(
        // white rounded background around the padded, full-width dialog
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // ===== Header =====
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = LocalizationManager.getLocalizedString(if (isReportMode) "report" else "feedback"),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // The weighted spacer takes all leftover width, which pushes the close icon to the
                // right end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // Tapping the icon only calls onDismiss and leaves textState untouched, so
                // whatever was typed stays in the caller's state.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = LocalizationManager.getLocalizedString("dismiss"),
                    modifier = Modifier.clickable { onDismiss() },
                    tint = Color.Black
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // ===== Text Input Box =====
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color.LightGray, RoundedCornerShape(20.dp))
                    .padding(horizontal = 16.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // The field always shows textState.value, and every edit passes through
                // onValueChange first. An edit that is rejected there leaves the visible text
                // unchanged.
                BasicTextField(
                    value = textState.value,
                    onValueChange = {
                        val filtered =
                            it.filterNot { ch -> ch in "\\(){}[]<>;,,|~!@$%&^*_+=/':?" }
                        if (filtered.length <= 500) {
                            // The new text is stored only when the filtered result is at most 500
                            // characters, counted by String.length in UTF-16 units, so many emoji
                            // count as two. The listed punctuation is stripped silently rather
                            // than rejected: typing "hi!" stores "hi".
                            textState.value = filtered
                        } else {
                            // An edit that would pass 500 is dropped whole, not cut short. Pasting
                            // 20 characters into a 490-character text keeps the 490 and only shows
                            // this toast.
                            ProfileScreenHelper.showToast(
                                context,
                                LocalizationManager.getLocalizedString("max_500_characters_reached_you_cannot_add_any_more_characters")
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text
                    ),
                    textStyle = TextStyle(
                        color = Color.Black.copy(alpha = 0.65f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp
                    ),
                    maxLines = 8,
                    minLines = 5,
                    decorationBox = { ReportPlaceholderField(textState, isReportMode)(it) }
                )
            }

            // The hint below is display text from a localization key only. The limits that are
            // enforced are the 500 check above and the minimums in SubmitAction.
            Spacer(modifier = Modifier.height(4.dp))

            // ===== Length Hint =====
            Text(
                text = LocalizationManager.getLocalizedString(
                    if (isReportMode) "min_25_max_500" else
                        "min_10_max_500"
                ),
                modifier = Modifier.align(Alignment.End),
                color = colorResource(R.color.light_grey),
                fontSize = 10.sp,
                fontWeight = FontWeight(500)
            )

            // In report mode, button enabling differs from SubmitAction's check. Any non-empty
            // text enables the button, and a click with 1 to 24 characters shows the minimum-25
            // toast instead of submitting. In feedback mode, both the button and SubmitAction
            // require 10 characters.
            Spacer(modifier = Modifier.height(24.dp))

            // ===== Submit Button =====
            JioColorButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                onClick = SubmitAction(
                    context,
                    textState,
                    keyboardController,
                    { onDismiss() },
                    onSubmit,
                    isReportMode
                ),
                text = LocalizationManager.getLocalizedString("submit"),
                enabled = if (isReportMode) textState.value.length > 0 else textState.value.length >= 10
            )
        }
    }
}
