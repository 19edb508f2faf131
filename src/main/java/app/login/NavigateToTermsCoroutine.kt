package app.login

import com.galsavik.translation.navigation_utils.Destination
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the terms and conditions web page through the view model's navigator.
 */
fun navigateToTermsCoroutine(model: LoginViewModel): suspend CoroutineScope.() -> Unit = {
    val route = Destination.WebViewPage.invoke("TermsAndConditions")
    model.appNavigator.navigateTo(route)
}
