/*
 * Draws the sign-in success banner: a rounded, elevated white card with a profile view of the
 * user's name, a welcome line, a success line and a close icon. The composable keeps no state of
 * its own. Dismissal is left to the caller through onClose, and userName feeds both the profile
 * view and the welcome text.
 */
package ui.helper.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.translation.R
import com.galsavik.translation.theme.blueDark
import com.galsavik.translation.theme.darkGreen
import com.galsavik.translation.theme.lightGreen
import com.galsavik.translation.ui.common.view.ParticipantProfileView

@Composable
fun SignInSuccessCard(userName: String, onClose: () -> Unit) {
    // The outer Box only adds 24 dp side and 4 dp vertical padding, so the card's fillMaxWidth is
    // measured inside that inset.
    Box(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // Background comes before padding in the chain, so the white also fills the 16 dp
            // inset. Children are centred vertically against the tallest of them.
            Row(
                modifier = Modifier
                    .background(Color.White)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // circleSize is a plain Int, 40, not a Dp, and the profile view uses the light and
                // dark green theme colours.
                ParticipantProfileView(
                    name = userName,
                    imageUrl = "",
                    circleSize = 40,
                    textSize = 16.sp,
                    backgroundColor = lightGreen,
                    textColor = darkGreen,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // weight(1f) gives this column all the width left after the avatar, both 6 dp
                // spacers and the 28 dp icon. Long text wraps here rather than pushing the close
                // icon off the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {

                    // welcome_user receives userName as its format argument.
                    Text(
                        text = stringResource(R.string.welcome_user, userName),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W700
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // Drawn lighter than the welcome line: black at 65% alpha and weight 500,
                    // against 700 above.
                    Text(
                        text = stringResource(R.string.successfully_signed_in),
                        color = Color.Black.copy(alpha = 0.65f),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500
                    )
                }
                Spacer(modifier = Modifier.width(6.dp))
                // The 28 dp icon itself is the click target through clickable. Its
                // contentDescription is a fixed literal, not a string resource.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "Close",
                    modifier = Modifier
                        .size(28.dp)
                        .clickable(onClick = onClose),
                    tint = blueDark
                )
            }
        }
    }
}
