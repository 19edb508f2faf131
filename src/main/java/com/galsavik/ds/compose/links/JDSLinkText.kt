/*
 * Renders a block of text in which one substring is styled as a link and opens a URL when tapped.
 * JDSLinkText looks for children inside title and builds an AnnotatedString from it. The string
 * has a gray base colour, a style chosen by kind, and a "URL" annotation on the matched range, and
 * it is passed to ClickableText. On a tap, the character offset is checked against that annotation
 * to fire an ACTION_VIEW intent, and the optional onClick callback runs afterwards. DemoJDSLink
 * previews the component inside JdsTheme.
 */
package com.galsavik.ds.compose.links

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun JDSLinkText(
    modifier: Modifier = Modifier,
    title: String,
    children: String,
    url: String,
    kind: LinkKind = LinkKind.DEFAULT,
    textAppearance: JDSTextStyle = TypographyManager.get().textBodyXs(),
    onClick: (() -> Unit)? = null
) {
    val linkText = children
    val context = LocalContext.current
    // Only the first occurrence of children within title is styled and made clickable; if it
    // does not occur, title is shown without a link.
    val startIndex: Int = title.indexOf(linkText)
    // For title "Read the terms" and children "terms", startIndex is 9 and endIndex is 14
    // (exclusive); when startIndex is -1, this value is used only behind the startIndex checks.
    val endIndex = startIndex + linkText.length
    val annotatedLinkString: AnnotatedString = buildAnnotatedString {
        // The base style is never popped, so it covers all of title, and addStyle below layers the
        // link colour over just the matched range.
        pushStyle(
            SpanStyle(
                color = JdsTheme.colors.colorPrimaryGray80.color,
            )
        )
        append(title)
        if (startIndex < 0) {
            // children does not occur in title, so there is no range to style.
        } else if (kind == LinkKind.RICH_TEXT) {
            // RICH_TEXT marks the link mainly by underline in a darker gray, while every other
            // kind uses the primary colour with no underline.
            addStyle(
                SpanStyle(
                    color = JdsTheme.colors.colorPrimaryGray100.color,
                    textDecoration = TextDecoration.Underline
                ), startIndex, endIndex
            )

        } else {
            addStyle(
                SpanStyle(
                    color = JdsTheme.colors.colorPrimary60.color,
                    textDecoration = TextDecoration.None
                ), startIndex, endIndex
            )
        }
        // The annotation spans exactly the styled range, so a tap outside it finds no annotation
        // and launches nothing.
        if (startIndex >= 0) addStringAnnotation(
            tag = "URL",
            annotation = url,
            start = startIndex,
            end = endIndex
        )
    }
    Box(modifier = Modifier.wrapContentSize()) {
        ClickableText(
            text = annotatedLinkString,
            modifier = modifier
                .testTag("JDSLinkText"),
            style = textAppearance.style,
            overflow = TextOverflow.Ellipsis,
            maxLines = Int.MAX_VALUE,
            onClick = { offset ->
                annotatedLinkString.getStringAnnotations(
                    "URL",
                    offset,
                    offset
                ).firstOrNull()?.let {
                    // The intent uses the annotation item, which holds url; an empty url skips the
                    // launch, but onClick below still runs.
                    if (url.isNotEmpty()) try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(it.item)
                            )
                        )
                    } catch (exception: java.lang.Exception) {
                        // startActivity throws when no app can handle the intent, so the error is
                        // logged and the tap does nothing else.
                        Log.e("LINK", "Unable to found Application, which can open this URL")
                    }
                }
                if (onClick != null) {
                    // This runs on every tap anywhere in the text, after any launch attempt, not
                    // only on taps inside the link range.
                    onClick()
                }
            }
        )
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun DemoJDSLink() {
    JdsTheme(ThemeManager.getInstance(androidx.compose.ui.platform.LocalContext.current).current) {
        // children does not occur in title here, so the preview shows plain gray text with no
        // link.
        JDSLinkText(
            title = "more view",
            children = "Click this for more view",
            url = "www.google.com",
            kind = LinkKind.DEFAULT,
        )
    }
}
