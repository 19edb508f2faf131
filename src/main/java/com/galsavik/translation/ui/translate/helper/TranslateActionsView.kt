/*
 * Draws the row of action icons for a text window, chosen by a bit set of the constants declared
 * here. Listen runs the caller's handler, copy writes the text to the clipboard, and share opens
 * the system chooser with a plain-text send. The row renders only when there is text to act on.
 */
package com.galsavik.translation.ui.translate.helper

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galsavik.translation.R
import com.galsavik.translation.ui.translate.model.IconModifiers
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.clickableSingle

/** Bits of [TranslateActionsView]'s methodology: which icons a window shows. */
const val ACTION_SPEAK = 1
/**
 * Each flag is its own power of two, so flags combine with or and are tested with and: 1 or 2 or 4
 * = 7 shows all three icons.
 */
const val ACTION_COPY = 2
const val ACTION_SHARE = 4

/**
 * The icons under a text window for [translatedText]: listen ([onClick]; tinted [favIconColor]
 * while [isAutoSpeak], the window's audio is loading or playing, else [speakIconColor]), copy to
 * the clipboard and share, as the bits of [methodology] ask. Nothing shows while there is no text.
 * [isInputMode] and [isFavourite] are the window's own; the favourite icon sits in its header.
 */
@Composable
fun TranslateActionsView(
    size: IconModifiers,
    methodology: Int,
    isAutoSpeak: Boolean,
    favIconColor: Color,
    speakIconColor: Color,
    translatedText: String,
    isInputMode: Boolean,
    onClick: () -> Unit,
    isFavourite: MutableState<Boolean>,
) {
    // Returning before any layout means an empty text leaves no row at all, not just an empty row.
    if (translatedText.isEmpty()) return
    val context = LocalContext.current
    Row(
        Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End)
    ) {
        // The infix and binds tighter than !=, so this tests (methodology and 1) != 0; with flags
        // 3, speak and copy pass, and 3 and 4 = 0 hides share.
        if (methodology and ACTION_SPEAK != 0) {
            Icon(
                painterResource(R.drawable.ic_speaker), "Listen",
                size.speaker.clickableSingle { onClick() },
                tint = if (isAutoSpeak) favIconColor else speakIconColor
            )
        }
        // The copy icon always uses speakIconColor, even while the listen icon is highlighted.
        if (methodology and ACTION_COPY != 0) {
            Icon(
                painterResource(R.drawable.ic_copy), "Copy",
                size.copy.clickableSingle { HelperClass.setClipboard(context, translatedText) },
                tint = speakIconColor
            )
        }
        if (methodology and ACTION_SHARE != 0) {
            Icon(
                painterResource(R.drawable.ic_share), "Share",
                size.share.clickableSingle {
                    // The text is sent as a plain-text send intent, so any app that accepts shared
                    // text can receive it.
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, translatedText)
                    // The chooser has no title. FLAG_ACTIVITY_NEW_TASK lets the start work even
                    // when the composition's context is not an Activity.
                    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                },
                tint = speakIconColor
            )
        }
    }
}
