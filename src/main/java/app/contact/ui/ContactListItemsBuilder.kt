/*
 * Builds the contact list's lazy items from the current contacts state and hands the drawing of
 * each row to ContactListItemContent, along with the keyboard controller, view model and pending
 * flag.
 */
package app.contact.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.galsavik.translation.ui.contact.viewmodel.AllContactInfo
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

/**
 * LazyColumn content of the contact list: one item per contact, or none while the list is null.
 */
internal class ContactListItemsBuilder(
    private val contactsState: State<List<AllContactInfo>?>,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ContactViewModel,
    private val pendingState: MutableState<Boolean>
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A null contacts value becomes an empty list, so zero items are emitted.
        val list = contactsState.value ?: emptyList()
        // The count and the row content use the same snapshot list, so an index never runs past
        // it.
        scope.items(
            count = list.size,
            itemContent = ContactListItemContent(
                list = list,
                keyboardController = keyboardController,
                viewModel = viewModel,
                pendingState = pendingState
            )
        )
    }
}
