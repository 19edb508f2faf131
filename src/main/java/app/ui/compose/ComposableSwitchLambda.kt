package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galsavik.translation.ui.common.view.EmptyStateView
import com.galsavik.translation.ui.velvavio.uihelper.SelectionOption
import com.galsavik.translation.ui.onboarding.BottomCardView
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingScreen

/**
 * Composable content that shows one of several views
 */
sealed interface ComposableSwitchLambda {

    /**
     * Shows the view of this implementation
     */
    @Composable
    operator fun invoke()

    /**
     * Implementation to display [EmptyStateView].
     *
     * @param modifier [Modifier] to be applied to the [EmptyStateView]
     * @param messagesState number passed to the [EmptyStateView]
     * @param messageText first text passed to the [EmptyStateView]
     * @param sendTranslationText second text passed to the [EmptyStateView]
     */
    class WhenEmpty(
        private val modifier: Modifier,
        private val messagesState: Int,
        private val messageText: String,
        private val sendTranslationText: String,
    ) : ComposableSwitchLambda {

        // Passes every stored value through unchanged; nothing is held as state between
        // recompositions.
        @Composable
        override fun invoke() = EmptyStateView(
            modifier = modifier,
            messagesState = messagesState,
            messageText = messageText,
            sendTranslationText = sendTranslationText
        )
    }

    /**
     * Implementation to display [SelectionOption].
     *
     * @param modifier [Modifier] to be applied to the [SelectionOption]
     * @param isActiveAndIsGroupAdmin number passed to the [SelectionOption]
     * @param text label text of the [SelectionOption]
     * @param onCheckedChange callback passed to the [SelectionOption]
     */
    class SwitchTitle(
        private val modifier: Modifier,
        private val isActiveAndIsGroupAdmin: Int,
        private val text: String,
        private val onCheckedChange: Any,
    ) : ComposableSwitchLambda {

        /**
         * onCheckedChange is stored as Any and cast only here, so a value that is not a
         * no-argument function fails at composition.
         */
        @Composable
        override fun invoke() = SelectionOption(
            modifier = modifier,
            isActiveAndIsGroupAdmin = isActiveAndIsGroupAdmin,
            text = text,
            onCheckedChange = onCheckedChange as (() -> Unit)
        )
    }

    /**
     * Implementation to display [BottomCardView].
     *
     * @param index number passed to the [BottomCardView]
     * @param modifier [Modifier] to be applied to the [BottomCardView]
     * @param screen [OnboardingScreen] shown by the card
     * @param onClick callback passed to the [BottomCardView]
     */
    class OnboardingCard(
        private val index: Int,
        private val modifier: Modifier,
        private val screen: OnboardingScreen,
        private val onClick: () -> Unit,
    ) : ComposableSwitchLambda {

        /**
         * index is passed by position, so it must stay the first parameter of BottomCardView.
         */
        @Composable
        override fun invoke() = BottomCardView(
            index,
            screen = screen,
            modifier = modifier,
            onClick = onClick
        )
    }
}
