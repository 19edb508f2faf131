/*
 * Builds the body of a modal: an optional close button, a title header, the caller's children and
 * a footer of call-to-action buttons, stacked in a ConstraintLayout inside a padded, full-width
 * Column. Vertical order comes from chained constraints: the header sits below the close button's
 * reference, the content sits between the header and the footer, and the footer is pinned to the
 * bottom. Dismissal flows through onDismissRequest, which both the close button and the secondary
 * action call.
 */
package com.galsavik.ds.compose.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton

/**
 * The primary and secondary CTA labels and callbacks are handed straight to the footer, and type
 * selects the footer's kind.
 */
@Composable
fun JDSModalContent(
    isCloseable: Boolean,
    title: String,
    alignment: TextAlign,
    children: @Composable () -> Unit,
    type: DialogKind,
    onDismissRequest: () -> Unit,
    primaryCTA: String,
    secondaryCTA: String,
    onClickPrimary: () -> Unit,
    onClickSecondary: () -> Unit
) {
    // Non-closeable modals get an xxl top inset. Closeable ones get none here, so their top gap
    // comes from the close button's small padding instead.
    val paddingValues = if (isCloseable) PaddingValues() else PaddingValues(top = dimensionResource(id = R.dimen.size_spacing_xxl))

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.size_spacing_m)),
        verticalArrangement = Arrangement.Top,
    ) {

        ConstraintLayout {
            // The crush reference belongs to the close button. The image box and the header still
            // reference it when isCloseable is false and no button is placed.
            val (image, crush, header, content, footer) = createRefs()

            // An empty box with no children that spans from the parent start to the close button's
            // start. It is the upper anchor for centring the close button.
            Box(modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(crush.start)
                width = Dimension.fillToConstraints
            })

            if (isCloseable) {
                JDSButton(
                    modifier = Modifier
                        .constrainAs(crush) {
                            // Centres the button vertically between the image box's top and the
                            // header's top.
                            linkTo(image.top, header.top)
                            end.linkTo(parent.end)
                        }
                        .padding(
                            top = dimensionResource(id = R.dimen.size_spacing_s),
                            end = dimensionResource(id = R.dimen.size_spacing_s),
                        ),
                    kind = ButtonType.TERTIARY,
                    icon = R.drawable.ic_jds_close,
                    onClick = onDismissRequest,
                    contentDescription = "Close Button"
                )
            }
            HeaderSection(
                modifier = Modifier
                    .constrainAs(header) {
                        // The header starts under the close button and spans the full width.
                        top.linkTo(crush.bottom)
                        linkTo(parent.start, parent.end)
                        width = Dimension.fillToConstraints
                    },
                title = title,
                textAlign = alignment
            )
            // Content sits between the header and the footer and wraps its children within those
            // constraints, so long children take the remaining height rather than pushing the footer out.
            ChildrenSection(
                modifier = Modifier
                    .constrainAs(content) {
                        top.linkTo(header.bottom)
                        bottom.linkTo(footer.top)
                        linkTo(parent.start, parent.end)
                        height = Dimension.preferredWrapContent
                        width = Dimension.fillToConstraints
                    },
                children = children
            )
            // The footer is pinned to the parent bottom. The primary callback is forwarded without
            // dismissing, unlike the secondary one.
            FooterSection(
                modifier = Modifier
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                        linkTo(parent.start, parent.end)
                        width = Dimension.fillToConstraints
                    },
                footerkind = type,
                primaryCTA = primaryCTA,
                secondaryCTA = secondaryCTA,
                onPrimarybuttonClick = { onClickPrimary() },
                // The secondary action also dismisses the modal
                onSecondarybuttonClick = {
                    onDismissRequest()
                    onClickSecondary()
                }
            )
        }
    }
}
