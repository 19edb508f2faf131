/*
 * Shows a web page inside a Compose screen by hosting a web view fragment in a plain FrameLayout.
 * The page URL is the configured base URL with the JWT attached. It is turned into a config
 * object, which creates the fragment once, together with a callback handler tied to the profile
 * state and the close lambda. Back presses go to the fragment. The fragment is added to the
 * activity's fragment manager when the container updates and removed when the composable leaves
 * composition.
 */
package com.galsavik.translation.ui.engage

import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.galsavik.jiowebviewsdk.JioWebViewFragment
import com.galsavik.translation.network.api.profile.model.ProfileUiState
import com.galsavik.translation.ui.engage.helper.createJSONConfig
import com.galsavik.translation.ui.engage.helper.createWebViewCallbackHandler
import com.galsavik.translation.util.JioTranslateUiKitSingleton

@Composable
fun EngageView(
    activity: AppCompatActivity,
    profileUiState: ProfileUiState,
    engageJwtToken : String,
    onCloseWebView: () -> Unit
) {
    // Keyed on the token, so the URL is rebuilt whenever a different token arrives; the token goes
    // in as the jwt query parameter.
    val webUrl = remember(engageJwtToken) {
        "${JioTranslateUiKitSingleton.getInstance().engageUrl}?jwt=${engageJwtToken}"
    }

    // remember has no keys, so the fragment is built from the first webUrl and profileUiState
    // only; it is null when createJSONConfig returns null, and every later step then does nothing.
    val jioWebViewFragment = remember {
        createJSONConfig(
            webUrl,
        )?.let { jioWebViewFragment1 ->
            return@remember JioWebViewFragment.newInstance(jioWebViewFragment1)
                .also { jioWebViewFragment ->
                    jioWebViewFragment.callBackhandler =
                        createWebViewCallbackHandler(jioWebViewFragment, profileUiState, onCloseWebView)
                }
        }
    }

    // While composed, this handler takes the back press even when the fragment is null, in which
    // case nothing happens.
    BackHandler(onBack = { jioWebViewFragment?.onParentBackPressed() })

    // Detaches the web view fragment when this view leaves composition.
    DisposableEffect(jioWebViewFragment) {
        onDispose {
            jioWebViewFragment?.let { fragment ->
                if (fragment.isAdded) {
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, where plain commit would throw.
                    activity.supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    AndroidView(
        factory = {
            FrameLayout(activity).apply { id = View.generateViewId() }
        },
        update = { container ->
            // Hosts the web view fragment inside the composed container
            jioWebViewFragment?.let { fragment ->
                if (!fragment.isAdded) {
                    // replace needs a container view id, which is why the factory gives the
                    // FrameLayout a generated one; the isAdded check stops repeated update calls
                    // from adding the fragment again.
                    activity.supportFragmentManager.beginTransaction()
                        .replace(container.id, fragment)
                        .commit()
                }
            }
        }
    )
}
