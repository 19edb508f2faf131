/*
 * Draws a white rounded card centered in a full-size box, holding a bold centered title above two
 * stacked outline buttons that call the given actions. The caller's modifier applies only to the
 * outer box, so it shapes the backdrop area rather than the card itself. Each button passes its
 * click straight to its lambda, and the composable keeps no state of its own.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.common.view.JioOutlineButton

@Composable
internal fun OptionDialogSurface(
    modifier: Modifier,
    title: String,
    firstAction: () -> Unit,
    firstLabel: String,
    secondAction: () -> Unit,
    secondLabel: String,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // Padding comes before wrapContentSize, so the card always keeps a 16dp gap from the box
        // edges and sizes itself to its content inside that gap.
        Surface(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(16.dp)
                .wrapContentSize(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W700,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(16.dp))
                // fillMaxWidth lets the buttons span the full width offered to this column, less
                // 16dp on each side, while the title above stays centered.
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    JioOutlineButton(
                        modifier = Modifier.height(48.dp).fillMaxWidth(),
                        onClick = { firstAction() },
                        text = firstLabel,
                        fontSize = 16
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    JioOutlineButton(
                        modifier = Modifier.height(48.dp).fillMaxWidth(),
                        onClick = { secondAction() },
                        text = secondLabel,
                        fontSize = 16
                    )
                }
            }
        }
    }
}
