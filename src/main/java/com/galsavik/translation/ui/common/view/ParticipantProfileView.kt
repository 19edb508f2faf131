/*
 * Draws a round participant avatar: Coil loads the image at imageUrl and crops it into a circle.
 * While the image loads, or if it fails, ProfileCircleText paints the name on a filled circle of
 * the same size. When showPro is set, a badge is drawn over the avatar's bottom-end corner. The
 * badge is made of two nested circles and an icon. The backgroundColor passed in colours both the
 * fallback circle and the badge's outer ring.
 */
package com.galsavik.translation.ui.common.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import com.galsavik.translation.R
import com.galsavik.translation.theme.blue
import com.galsavik.translation.theme.brown
import com.galsavik.translation.theme.lightYellow_bg
import com.galsavik.translation.theme.profileColor

@Composable
fun ParticipantProfileView(
    name: String,
    imageUrl: String,
    circleSize: Int,
    textSize: TextUnit = 20.sp,
    backgroundColor: Color = profileColor,
    showPro: Boolean = false,
    textColor: Color = blue,
) {
    // The outer Box is sized to circleSize so that the badge's BottomEnd alignment lands on the
    // avatar's own corner rather than on the parent's.
    Box(modifier = Modifier.size(circleSize.dp)) {
        // The image, the outer Box and the fallback circle all use circleSize.
        SubcomposeAsyncImage(
            model = imageUrl, contentDescription = "", modifier = Modifier
                .size(circleSize.dp)
                .clip(
                    CircleShape
                ),
            loading = {
                ProfileCircleText(
                    textSize = textSize,
                    circleSize = circleSize,
                    backgroundColor = backgroundColor,
                    text = name,
                    textColor = textColor
                )
            },
            error = {
                ProfileCircleText(
                    textSize = textSize,
                    circleSize = circleSize,
                    backgroundColor = backgroundColor,
                    text = name,
                    textColor = textColor
                )
            },
            contentScale = ContentScale.Crop
        )
        if (showPro) {
            // Both sizes are Double dp values. For circleSize 48, the outer ring is 48 / 2.4 =
            // 20dp and the inner disc is 48 / 2.8 ≈ 17.1dp. This leaves a backgroundColor ring
            // about 1.4dp wide around the brown disc.
            val proCircleSize = circleSize / 2.4
            Box(
                modifier = Modifier
                    .size(proCircleSize.dp)
                    .align(Alignment.BottomEnd)
                    .background(backgroundColor, shape = CircleShape)
            ) {

                val proInnerCircleSize = circleSize / 2.8
                Box(
                    modifier = Modifier
                        .size(proInnerCircleSize.dp)
                        .background(brown, shape = CircleShape)
                        .align(Alignment.Center)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_pro_icon),
                        contentDescription = "Pro",
                        modifier = Modifier.align(Alignment.Center),
                        tint = lightYellow_bg
                    )
                }
            }


        }
    }
}



/**
 * Fills a circleSize dp circle with backgroundColor and centres the text in it. The default style
 * is built from textSize, so a caller that passes its own style loses textSize unless that style
 * sets a font size.
 */
@Composable
fun ProfileCircleText(
    textSize: TextUnit,
    circleSize: Int = 50,
    backgroundColor: Color = Color.LightGray,
    style: TextStyle = TextStyle(fontSize = textSize, fontWeight = FontWeight.Medium),
    text:String,
    textColor: Color= blue
    ) {

    // Clipping comes before background, so both the fill and any text wider than the circle are
    // cut to the round shape.
    Box(
        modifier = Modifier
            .size(circleSize.dp)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = style
        )
    }
}
