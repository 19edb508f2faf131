/*
 * Draws one row of the recent-calls list: a full-width tappable box holding a 68dp row with the
 * contact avatar, a column with the name and call type, and the call time at the end. Tapping
 * anywhere in the box passes this row's item to the caller's onClick. The call type decides the
 * name colour (red only for missed calls), the small direction icon and the localized label under
 * the name.
 */
package app.ui.recentcalls

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.ui.contact.ContactImageView
import com.galsavik.translation.ui.recentcalls.viewmodel.CallType
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo
import com.galsavik.translation.util.clickableSingle
import unnamed.LocalizationManager

/**
 * The row keeps no state of its own; everything shown comes from item, and the click behaviour is
 * left to the caller through onClick.
 */
@Composable
fun CallItemContent(onClick: (RecentCallInfo) -> Unit, item: RecentCallInfo) {

        // The box spans the full width, so the whole row, padding included, is the tap target;
        // clickableSingle is the project's own click modifier, and it captures item so the
        // callback gets this row's entry.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickableSingle { onClick(item) },
        ) {

            Row(
                modifier = Modifier
                    .height(68.dp)
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null profilePicUrl is passed as an empty string; the avatar is clipped to a
                // 32dp circle on a light fill, and placeholderSize is the matching 32.
                ContactImageView(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(color = Color(0xFFE7EBF8)),
                    name = item.name,
                    imageUrl = item.profilePicUrl ?: "",
                    placeholderSize = 32
                )
                Spacer(Modifier.width(16.dp))
                // weight(1f) gives this column all the width left after the avatar, the spacers
                // and the time text, so a long name is squeezed here instead of pushing the time
                // off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(
                        4.dp, Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Names longer than 15 characters keep their first 15 and get "..." added, so
                    // a 20-character name shows as 18 characters; names of 15 or fewer are shown
                    // unchanged, and the single-line Ellipsis below still applies if even the
                    // shortened text does not fit.
                    val text =
                        if (item.name.length > 15) item.name.substring(0, 15) + "..." else item.name
                    // The colour depends only on MISSED: missed calls get solid red, and every
                    // other type gets dark grey at 65% alpha; the copy(alpha) call applies only to
                    // that grey.
                    Text(
                        text = text,
                        style = TextStyle(
                            fontSize = 18.sp,
                            lineHeight = 24.sp,
                            fontWeight = FontWeight(500),
                            color =  if(item.callType == CallType.MISSED) Color(0xFFE30513) else Color(
                                0xFF141414
                            ).copy(alpha = 0.65f),
                        ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Row {
                        // Only OUTGOING gets the outgoing icon; INCOMING and MISSED both fall
                        // through to the incoming icon. contentDescription is null, so the icon is
                        // decorative and the label text carries the meaning.
                        Image(
                            painter = painterResource(
                                when (item.callType) {
                                    CallType.OUTGOING -> R.drawable.ic_call_outgoing
                                    else -> R.drawable.ic_call_incoming
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 4.dp)
                        )

                        // The when lists these three values with no else branch, so it compiles
                        // only while they cover every CallType. The English word is lowercased,
                        // for example "Missed" becomes "missed", and that lowercase form is the
                        // key passed to LocalizationManager.
                        Text(
                            text = LocalizationManager.getLocalizedString(
                                when (item.callType) {
                                    CallType.OUTGOING -> "Outgoing"
                                    CallType.INCOMING -> "Incoming"
                                    CallType.MISSED -> "Missed"
                                }.lowercase(),

                                ),
                            style = TextStyle(
                                fontSize = 14.sp,
                                lineHeight = 20.sp,
                                fontWeight = FontWeight(500),
                                color = Color(0xFF141414).copy(alpha = 0.65f),
                            ),
                        )
                    }
                }

                // Fixed 10dp gap so the time never touches the weighted column.
                Spacer(Modifier.width(10.dp))

                // item.time is shown exactly as given, with no formatting here, kept to one line.
                Text(
                    text = item.time,
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 24.sp,
                        fontWeight = FontWeight(500),
                        color = Color(0xFF141414).copy(alpha = 0.65f),
                    ),
                    maxLines = 1
                )
            }
        }

}
