/*
 * Supplies the error slot of the contact image as a composable function object, so a failed image
 * load shows the same name placeholder as loading.
 */
package app.contact.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.galsavik.translation.ui.contact.ContactNamePlaceholder

/** Error slot for ContactImageView's SubcomposeAsyncImage — same placeholder as while loading. */
internal class ContactImageErrorContent(
    private val modifier: Modifier,
    private val name: String,
    private val avatarColor: Color
) : @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit {
    @Composable
    override fun invoke(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Error) {
        // The scope and error state are ignored, so every failure looks identical.
        ContactNamePlaceholder(modifier, name, avatarColor)
    }
}
