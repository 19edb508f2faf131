/*
 * Lays out one call record as a row: a 24 dp icon, then a column with the title line above the
 * message time in smaller grey text. It only renders the values it is given.
 */
package com.galsavik.translation.ui.chat.helper

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A call record in the chat: the call's icon, its title with the length when it was answered, and
 * the time of the message under them. callTime is (icon, title, length) from getCallDetails.
 */
@Composable
fun CallHistoryView(modifier: Modifier = Modifier, text: String, callTime: Triple<Int, String, String>) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The title doubles as the icon's content description for accessibility.
        Image(painterResource(callTime.first), contentDescription = callTime.second, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(8.dp))
        Column {
            // Empty parts are dropped before joining. A missed call reads "Missed call", and an
            // answered one reads, for example, "Outgoing call · 02:05".
            Text(listOf(callTime.second, callTime.third).filter { it.isNotEmpty() }.joinToString(" · "), fontSize = 14.sp)
            Text(text, fontSize = 10.sp, color = Color(0xA6000000))
        }
    }
}
