/*
 * Decodes the encoded name, resolves the contact for the id and that name through the view model,
 * and publishes the result as the chat user info.
 */
package app.chat.jobs

import com.galsavik.translation.ui.chat.viewmodel.ChatViewModel
import com.galsavik.translation.util.HelperClass

class ContactNameLoader(
    private val viewModel: ChatViewModel,
    private val contactId: String,
    private val encodedName: String
) {

    suspend fun run() {
        val decodedName = HelperClass.decode(encodedName)
        val contact = viewModel.getContactName(contactId, decodedName)
        viewModel.chatUserInfo.value = contact
    }
}
