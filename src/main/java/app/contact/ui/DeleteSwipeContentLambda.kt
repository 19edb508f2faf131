/*
 * Draws the content revealed behind a swiped row: a white delete icon stacked above a short
 * localized label, centered in a fixed-size column. It is a stateless composable lambda, so a
 * single companion instance can serve every row.
 */
package app.contact.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import unnamed.LocalizationManager

internal class DeleteSwipeContentLambda : @Composable (BoxScope.() -> Unit) {
    @Composable
    override fun BoxScope.invoke() {
        // The fixed 60 by 72 dp size keeps the icon and label centered in the same area whatever
        // the label length.
        Column(
            modifier = Modifier
                .height(60.dp)
                .width(72.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = "Delete",
                tint = Color.White
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A single line with an ellipsis keeps longer translations inside the 72 dp width
            // instead of wrapping.
            Text(
                text = LocalizationManager.getLocalizedString("delete"),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W500,
                    lineHeight = 16.sp,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    /**
     * The lambda holds no state, so this one shared object can be reused instead of creating a new
     * one at each call.
     */
    private companion object {
        val instance = DeleteSwipeContentLambda()
    }
}
