/*
 * Draws the body of a video-preparation dialog as a centred column. A bold title from a string
 * resource sits above a row that pairs a spinner with the caller's message. The message is fixed
 * per instance, so showing new text means building a new instance.
 */
package app.compose.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galsavik.jiowebviewsdk.R
import com.galsavik.jiowebviewsdk.theme.Black

/**
 * Content of the video upload progress dialog: a bold title above a row holding a progress
 * indicator and the [message].
 */
class VideoUploadDialogContent(private val message: String) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title takes Black from the SDK theme, while the message below uses Compose's
            // Color.Black.
            Text(
                text = stringResource(R.string.prepare_video),
                modifier = Modifier.padding(10.dp),
                color = Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // No progress value is given, so the indicator spins indeterminately. Its top edge
                // is left unpadded under the title's own padding.
                CircularProgressIndicator(
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                )
                // Only end padding is set here; the spinner's end padding already separates it
                // from the text.
                Text(
                    text = message,
                    modifier = Modifier.padding(end = 10.dp),
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }
    }
}
