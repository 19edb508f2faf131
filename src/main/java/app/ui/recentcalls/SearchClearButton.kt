/*
 * Shows a clear icon beside a search field only while the query is non-empty. Tapping it invokes
 * ContactActionLambda with action code 6 and the contact view model.
 */
package app.ui.recentcalls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import app.contact.ui.ContactActionLambda

@Composable
fun SearchClearButton(query: State<String>, viewModel: ContactViewModel) {
    // Reading query.value here makes this recompose whenever the query changes, so the icon
    // disappears as soon as the text becomes empty.
    if (query.value.isNotEmpty()) {
        Icon(

            Icons.Default.Clear,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .clickable(onClick = ContactActionLambda(6, viewModel)),
            tint = linearGradientBottom
        )
    }
}
