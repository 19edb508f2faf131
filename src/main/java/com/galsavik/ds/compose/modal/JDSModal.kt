/*
 * Builds a design-system modal dialog in Compose. JDSModal opens a Dialog whose Surface stacks an
 * optional close icon, a title from HeaderSection, scrollable children from ChildrenSection and
 * buttons from FooterSection. Visibility lives in local state that starts from close and is reset
 * whenever close changes. The close icon and the dialog's own dismiss request both clear that
 * state and then call onClose. getDeviceType picks the layout in two places: tablets get a
 * size-capped dialog and an end-aligned button row, other devices get a wrapped dialog and stacked
 * full-width buttons.
 */
package com.galsavik.ds.compose.modal

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.button.ButtonState
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.common.getDeviceType
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTypography
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Fetched once when the file's top-level properties are initialised, and shared by every
 * HeaderSection call instead of being looked up on each composition.
 */
val typography: JDSTypography = TypographyManager.get()

/**
 * Renders nothing when children is null. Otherwise it wraps them in a vertically scrollable
 * Surface with medium side padding and base top and bottom padding.
 */
@Composable
internal fun ChildrenSection(modifier: Modifier, children: (@Composable () -> Unit)?) {
    val state = rememberScrollState()
    if (children != null) {
        // Scroll state is attached through verticalScroll, which takes gestures and moves
        // the content. Tall children scroll within the space left to them.
        Surface(
            modifier = modifier
                .verticalScroll(state)
                .padding(horizontal = dimensionResource(R.dimen.size_spacing_m))
                .padding(vertical = dimensionResource(R.dimen.size_spacing_base))
        ) {
            children()
        }
    }
}

/**
 * Draws the buttons for a DialogKind: DIALOG gets a primary and a secondary button,
 * ACKNOWLEDGEMENT gets only the primary, and INFORMATIONAL or any other kind gets none. Labels
 * default to empty strings and clicks default to no-ops, so callers pass only what their kind
 * shows.
 */
@Composable
fun FooterSection(
    modifier: Modifier = Modifier,
    footerkind: DialogKind = DialogKind.DIALOG,
    primaryCTA: String = "",
    secondaryCTA: String = "",
    onPrimarybuttonClick: () -> Unit = {},
    onSecondarybuttonClick: () -> Unit = {}
) {
    Surface(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.size_spacing_m))
            .padding(top = dimensionResource(R.dimen.size_spacing_base))
    ) {

        // Holds the row width in pixels, written by onGloballyPositioned after layout. Until then
        // it is 100, so the first pass caps the secondary button at 50 px; the measured width then
        // triggers a recomposition.
        var footerWidth by remember { mutableStateOf(100) }
        when (footerkind) {

            DialogKind.DIALOG -> {
                // On tablets the buttons sit side by side at the end of the row, secondary first.
                // Elsewhere they stack with the primary on top.
                if (getDeviceType() == Breakpoints.TABLET) {
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.size_spacing_base))
                            .onGloballyPositioned {
                                footerWidth = it.size.width
                            },
                        horizontalArrangement = Arrangement.End
                    ) {
                        // Capped at half the measured row width, converted to dp. For example, a
                        // 1000 px row on a density-2 screen gives 500 px, which is a 250 dp limit.
                        JDSButton(
                            modifier = Modifier.sizeIn(maxWidth = with(LocalDensity.current) { (footerWidth / 2).toDp() }),
                            kind = ButtonType.SECONDARY,
                            state = ButtonState.Normal,
                            text = secondaryCTA,
                            onClick = onSecondarybuttonClick
                        )
                        // The primary keeps its natural width; only a small start gap separates it
                        // from the secondary.
                        JDSButton(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.size_spacing_s)),
                            kind = ButtonType.PRIMARY,
                            state = ButtonState.Normal,
                            text = primaryCTA,
                            onClick = onPrimarybuttonClick
                        )
                    }
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // fullWidth stretches both buttons across the column on non-tablet
                        // devices.
                        JDSButton(
                            kind = ButtonType.PRIMARY,
                            state = ButtonState.Normal,
                            text = primaryCTA,
                            fullWidth = true,
                            onClick = onPrimarybuttonClick
                        )
                        JDSButton(
                            modifier = Modifier.padding(top = dimensionResource(R.dimen.size_spacing_base)),
                            kind = ButtonType.SECONDARY,
                            state = ButtonState.Normal,
                            text = secondaryCTA,
                            fullWidth = true,
                            onClick = onSecondarybuttonClick
                        )
                    }
                }
            }

            DialogKind.ACKNOWLEDGEMENT -> {
                // A single primary button at its natural width; secondaryCTA is ignored for this
                // kind.
                JDSButton(
                    kind = ButtonType.PRIMARY,
                    state = ButtonState.Normal,
                    text = primaryCTA,
                    onClick = onPrimarybuttonClick
                )
            }

            // No buttons here, but the Surface and its padding still take up space below the
            // children.
            DialogKind.INFORMATIONAL -> {}

            else -> {}

        }
    }
}

/**
 * Shows the title as an extra-small heading inside a list block with medium side padding. An empty
 * title still produces the block.
 */
@Composable
internal fun HeaderSection(modifier: Modifier = Modifier, title: String = "", textAlign: TextAlign) {
    JDSListBlock(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.size_spacing_m)),
        titleBlock = MainSectionAttr(
            text = {
                JDSText(
                    modifier = it.fillMaxWidth(),
                    text = title,
                    style = typography.textHeadingXs(),
                    color = JdsTheme.colors.colorPrimaryGray100,
                    textAlign = textAlign
                )
            }
        ),
        spacing = Spacing.S,
    )

}

/**
 * Shows the modal while its local flag is true, and close = true hides it. The flag resets only
 * when close changes, so after a user dismiss the modal reopens only once close moves to true and
 * then back to false. onRequestClose runs on each recomposition while the modal is shown, and its
 * result decides whether Back dismisses it. Taps outside never dismiss it.
 */
@ExperimentalComposeUiApi
@Composable
fun JDSModal(
    modifier: Modifier = Modifier,
    kind: DialogKind = DialogKind.DIALOG,
    header: String = "",
    children: (@Composable () -> Unit)? = null,
    primaryCTA: String = "",
    secondaryCTA: String = "",
    onClickPrimary: (() -> Unit)? = {},
    onClickSecondary: (() -> Unit)? = {},
    isCloseable: Boolean = true,
    close: Boolean = false,
    onRequestClose: () -> Boolean,
    onClose: () -> Unit = {},
    heaaderAlignment: HeaderAlignment = HeaderAlignment.LEFT
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp

    // Maps the public alignment enum to the TextAlign that HeaderSection passes to JDSText.
    val textAlign = when (heaaderAlignment) {
        HeaderAlignment.LEFT -> TextAlign.Left
        HeaderAlignment.RIGHT -> TextAlign.Right
        HeaderAlignment.CENTER -> TextAlign.Center
    }
    // Starts visible unless close is set. The effect below re-syncs the flag on every change of
    // close, which overrides any local dismissal.
    var showCustomDialog by remember { mutableStateOf(!close) }
    LaunchedEffect(close){
        showCustomDialog = !close
    }
    // Shared by the dialog's dismiss request and the close icon, so both hide the modal first and
    // then notify onClose.
    val onDismissRequest = {
        showCustomDialog = false
        onClose()
    }
    if (showCustomDialog) {
        val isBackHandled = onRequestClose()
        // usePlatformDefaultWidth is off, so only the Surface's modifiers set the dialog's width.
        Dialog(
            onDismissRequest = {
                onDismissRequest()
            },
            properties = DialogProperties(
                dismissOnBackPress = isBackHandled,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            val deviceType = getDeviceType()
            // On tablets the dialog is capped at screen width divided by 1.5 and screen height
            // divided by 1.2. For example, 1280 x 800 dp gives at most about 853 x 667 dp. Other
            // devices wrap the content. Horizontal padding is applied after either branch.
            Surface(
                modifier = (if (deviceType == Breakpoints.TABLET)
                    modifier
                        .testTag("JDSDialog")
                        .sizeIn(
                            maxWidth = (screenWidthDp / 1.5).dp,
                            maxHeight = (screenHeightDp / 1.2).dp

                        )
                else
                    modifier
                        .testTag("JDSDialog").wrapContentSize())
                    .padding(horizontal = dimensionResource(R.dimen.size_spacing_m)),
                shape = RoundedCornerShape(dimensionResource(R.dimen.size_radius_xxl))

            ) {

                Column {
                    if (isCloseable) {
                        // Omitted when isCloseable is false; Back can still dismiss the modal if
                        // onRequestClose returned true.
                        IconButton(
                            modifier = Modifier.align(Alignment.End),
                            onClick = onDismissRequest
                        ) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                    HeaderSection(title = header, textAlign = textAlign)
                    // weight with fill = false lets the children take only the height they need,
                    // up to what header and footer leave free. Taller content scrolls inside
                    // ChildrenSection.
                    ChildrenSection(modifier = Modifier.weight(1f, fill = false), children = children)
                    // Null click handlers become no-ops, because FooterSection takes non-null
                    // lambdas.
                    FooterSection(
                        footerkind = kind,
                        primaryCTA = primaryCTA,
                        secondaryCTA = secondaryCTA,
                        onPrimarybuttonClick = onClickPrimary ?: {},
                        onSecondarybuttonClick = onClickSecondary ?: {}
                    )
                }
            }

        }

    }

}

/**
 * Preview of an acknowledgement modal with a single Retry button, wrapped in the theme that
 * ThemeManager holds for the current context.
 */
@ExperimentalComposeUiApi
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ModalPreview() {
    val context = LocalContext.current
    val show by remember { mutableStateOf(true) }
    JdsTheme(ThemeManager.getInstance(context).current) {
        JDSModal(
            kind = DialogKind.ACKNOWLEDGEMENT,
            header = "Are you sure would you like to proceed?",
            primaryCTA = "Retry",
            close = show,
            onRequestClose = { true },
            onClose = {}
        )
    }

}
