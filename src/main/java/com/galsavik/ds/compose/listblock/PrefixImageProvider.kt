package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.ds.compose.image.JDSImage

/**
 * A [PrefixProvider] implementation that displays a [JDSImage] as the prefix UI.
 *
 * This class is designed to render images in the prefix section of a `ListBlock`
 * composable. It leverages the [JDSImage] component to display various types of
 * images and passes along a content description for accessibility.
 *
 * ## Usage Example:
 * ```kotlin
 * val imageProvider = PrefixImageProvider(
 *     imageAttr = ImageAttr(
 *         imageData = "https://example.com/image.png",
 *         contentDescription = "Example Image"
 *     )
 * )
 * ```
 *
 * ## Parameters:
 * - [imageAttr]: The attributes of the image, including its data and content description.
 * - [modifier]: Custom [Modifier] to modify the layout of the image.
 *
 * ## Composables:
 * - The [PrefixUI] method renders the image using the [JDSImage] composable.
 *
 * ## Implementation Details:
 * - The [PrefixUI] method delegates the rendering of the image to [JDSImage].
 *
 * @see PrefixProvider For the base class defining prefix UI behavior.
 * @see ImageAttr For the attributes defining the image's data and accessibility.
 * @see JDSImage For the underlying image composable used to render the UI.
 */
public class PrefixImageProvider(
    private val imageAttr: ImageAttr,
    public val modifier: Modifier = Modifier,
): PrefixProvider() {
    /**
     * Forwards the provider's modifier to JDSImage, so layout set on the provider reaches the
     * image.
     */
    @Composable
    override fun PrefixUI(){
        // The base PrefixUI is empty, so nothing is drawn before the image.
        super.PrefixUI()
        // contentDescription is passed through as given, so accessibility text depends entirely on
        // imageAttr.
        JDSImage(
            modifier = modifier,
            src = imageAttr.imageData,
            contentDescription = imageAttr.contentDescription
        )
    }

    /**
     * Constant label independent of imageAttr.
     */
    override fun toString(): String {
        return "PrefixImageProvider"
    }
}
