/*
 * Supplies the loading slot of the contact image as a composable function object that holds the
 * modifier, name and avatar colour for the placeholder.
 */
package app.contact.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.galsavik.translation.ui.contact.ContactNamePlaceholder

/**
 * Loading slot for ContactImageView's SubcomposeAsyncImage: shows the contact name
 * placeholder while the picture loads.
 */
internal class ContactImageLoadingContent(
    private val modifier: Modifier,
    private val name: String,
    private val avatarColor: Color
) : @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
        // Neither the scope nor the loading state changes the output, so every loading phase shows
        // the same placeholder.
        ContactNamePlaceholder(modifier, name, avatarColor)
    }
}
