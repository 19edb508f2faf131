/*
 * Wraps one ContactImageView call as a composable function object, so every invocation passes the
 * same captured modifier, name, number, colour and size.
 */
package app.contact.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.contact.ContactImageView

/**
 * Recomposition callback for ContactImageView: calls it again with the captured arguments.
 */
class ContactImageViewContent(
    private val modifier: Modifier,
    private val name: String,
    private val number: String,
    private val avatarColor: Color,
    private val size: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContactImageView(modifier, name, number, avatarColor, size)
    }
}
