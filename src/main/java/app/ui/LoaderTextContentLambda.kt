/*
 * Shows the current value of a MutableState<String> as centred white text below a spacer, inside a
 * padded column. The Text reads state.value during composition, so a write such as the one
 * LoaderDismissCoroutine makes after its delay causes a recompose with the new message.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LoaderTextContentLambda(state: MutableState<String>) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Together with the column's 16 dp padding, this puts the text 32 dp below the column's
        // top edge.
        Spacer(modifier = Modifier.height(16.dp))
        // TextAlign.Center centres lines within the text's own width, while the column alignment
        // centres the whole text block.
        Text(
            text = state.value,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
    }
}
