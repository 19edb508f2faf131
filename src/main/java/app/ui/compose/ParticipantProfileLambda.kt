/*
 * Stores the inputs for a ParticipantProfileView and emits that view with them, one to one,
 * whenever the instance is invoked inside composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galsavik.translation.ui.common.view.ParticipantProfileView

/**
 * circleSize is a plain Int handed over as is, and any unit conversion is left to
 * ParticipantProfileView.
 */
internal class ParticipantProfileLambda(
    private val name: String,
    private val imageUrl: String,
    private val circleSize: Int,
    private val backgroundColor: Color,
    private val textColor: Color,
    private val isActive: Boolean,
    private val borderColor: Color,
) {
    @Composable
    operator fun invoke() {
        ParticipantProfileView(
            name = name,
            imageUrl = imageUrl,
            circleSize = circleSize,
            backgroundColor = backgroundColor,
            textColor = textColor,
            isActive = isActive,
            borderColor = borderColor
        )
    }
}
