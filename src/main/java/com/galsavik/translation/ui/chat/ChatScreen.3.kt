package com.galsavik.translation.ui.chat

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.theme.darkYellow60
import com.galsavik.translation.theme.linearGradientBottom
import unnamed.LocalizationManager

@Composable
fun PlayButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(29.dp).clickable { onClick() }
    ) {
        // The empty contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_blue_pause),
            contentDescription = ""
        )
    }
}

@Composable
fun Pulsating(
    pulseFraction: Float = 1.2f,
    content: @Composable () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Scale goes from 1 to pulseFraction over 1000 ms and then eases back. One full pulse is 2 s,
    // and the default gives a 20% growth.
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = pulseFraction,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        ), label = ""
    )
    // Modifier.scale changes only drawing, so the pulse does not move neighbouring layout.
    Box(
        modifier = Modifier.scale(scale)
    ) {
        content()
    }
}

@Composable
fun ReadMoreText(
    text: String,
    isCollapsed: Int = 5,
    showLess: String = LocalizationManager.getLocalizedString("show_less"),
    readMore: String = LocalizationManager.getLocalizedString("read_more"),
    fromHistory: Boolean = false,
    isBold: Boolean = false
) {
    // Expanded state lives in remember, so it resets when this composable leaves the composition.
    // It is not saved across configuration changes.
    var readmore by remember { mutableStateOf(false) }
    val contxt = if (readmore) {
        text
    } else {
        // Collapsed text is cut to isCollapsed * 35 characters, so the default of 5 keeps 175.
        // maxLines still limits the visible lines, and the ellipsis appears only when the lines
        // run out, not when the text is cut.
        text.take(isCollapsed * 35)
    }
    Column {
        Text(
            text = contxt,
            fontSize = when{
                fromHistory -> 12.sp
                else -> 16.sp
            } ,
            fontWeight = when{
                isBold -> FontWeight.W700
                else -> FontWeight.W500
            },
            lineHeight = when{
                fromHistory -> 16.sp
                else -> 24.sp
            },
            maxLines = if (readmore) Int.MAX_VALUE else isCollapsed,
            overflow = TextOverflow.Ellipsis,
            color = when{
                fromHistory -> Color.Black
                else -> linearGradientBottom
            },
            textAlign = TextAlign.Start,
            letterSpacing = (-0.005).sp,
        )
        // The toggle appears only when text is longer than isCollapsed * 40, which is 200 for the
        // default. For lengths 176 to 200 the text is cut with no way to expand it.
        if (text.length > isCollapsed * 40) {
            Text(
                text = if (readmore) {
                    showLess
                } else {
                    readMore
                },
                fontSize = 12.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 16.sp,
                modifier = Modifier
                    .clickable(
                        onClick = {
                            readmore = !readmore
                        }
                    ),
                color = darkYellow60,
                letterSpacing = (-0.005).sp,
            )
        }
    }
}
