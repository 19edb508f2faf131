/*
 * Shows the splash screen: a loading image with the app name while the network is usable,
 * otherwise a retry view, with an optional app-update card on top. SplashViewModel is built from
 * JioTranslationUiKit modules plus the optional source and target languages. Its network status
 * flow drives an effect that calls checkIfCallAvailable and then checkForAppUpdate. Retry calls
 * the same pair. The showAppUpdateCard flow decides whether the card shows, and hideAppUpdateCard
 * dismisses it.
 */
package com.galsavik.translation.ui.splash

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.network.NetworkStatus
import com.galsavik.translation.theme.purpleDark
import com.galsavik.translation.ui.recenttab.helper.AppUpdateCard
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModelFactory
import com.galsavik.translation.util.JioTranslateUiKitSingleton
import com.galsavik.translation.util.NoInternetView

/**
 * The modifier applies only to the image. The column keeps its own padding, so a caller's size
 * does not affect the title text.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Picks the decoder by API level so the loader resource can be decoded: ImageDecoderDecoder on
    // API 28 and above, GifDecoder below that.
    val imageLoader = ImageLoader.Builder(context)
        .components {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder.Factory())
            else add(GifDecoder.Factory())
        }
        .build()

    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Size.ORIGINAL decodes the resource at its source dimensions. The modifier passed in,
        // such as 133.dp from SplashScreen, sets the displayed size.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .data(R.drawable.jio_translate_loader)
                    .size(Size.ORIGINAL)
                    .build(),
                imageLoader = imageLoader,
            ),
            contentDescription = null,
            modifier = modifier
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.app_name),
            color = purpleDark,
            fontSize = 24.sp,
            fontWeight = FontWeight.W700
        )
    }

}

/**
 * viewModel() returns an existing instance from the owner's store when there is one, so the
 * factory and its language arguments only take effect when the ViewModel is first created.
 */
@Composable
fun SplashScreen(
    sourceLanguage: String? = null,
    targetLanguage: String? = null,
    viewModel: SplashViewModel = viewModel(
        factory = SplashViewModelFactory(
            JioTranslationUiKit.appModule.appNavigator,
            JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            JioTranslationUiKit.repositoryModule.authenticationRepository,
            JioTranslationUiKit.jioTranslate,
            sourceLanguage,
            targetLanguage
        )
    )
) {
    val networkStatus by viewModel.networkStatus.collectAsState()
    // Starts as false, so the update card stays hidden until the flow emits true.
    val shouldShowAppUpdate = viewModel.showAppUpdateCard.collectAsState(initial = false).value
    val context = LocalContext.current
    // Keyed on networkStatus, so the effect restarts on every status change. For example, going
    // from null to a connected status runs both checks. A later change to Disconnected cancels the
    // effect and skips them. A null status means the status is not yet known and triggers nothing.
    LaunchedEffect(key1 = networkStatus) {
        // React to connectivity changes once the network is reachable
        if (networkStatus != null && networkStatus != NetworkStatus.Disconnected) {
            viewModel.checkIfCallAvailable()
            viewModel.checkForAppUpdate(context)
        }
    }

    if (shouldShowAppUpdate) {
        // A null forceUpgrade counts as false, and that same value is passed to both the card and
        // goToPlayStore.
        val forceUpgrade = JioTranslateUiKitSingleton.instance.forceUpgrade ?: false
        AppUpdateCard(
            onMaybeLaterPressed = { viewModel.hideAppUpdateCard() },
            onUpdatePressed = { viewModel.goToPlayStore(context, forceUpgrade) },
            forceUpgrade = forceUpgrade,
        )

    }

    // Only if the network is available, show the loader; otherwise show the no-internet view
    if (isNetworkOnline(JioTranslationUiKit) &&
        networkStatus != NetworkStatus.Disconnected
    ) {
        // Both isNetworkOnline and the flow must allow it. A null status is not Disconnected, so
        // the loader shows before the first emission if isNetworkOnline passes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFF0F7AB20),
                            Color(0xFF0F7AB26)
                        )
                    )
                ), contentAlignment = Alignment.Center
        ) {
            LoadingScreen(modifier = Modifier.size(133.dp))
        }
    } else {
        // Retry repeats the effect's two calls by hand, because the effect does not rerun while
        // networkStatus stays the same.
        NoInternetView(
            modifier = Modifier.fillMaxSize(),
            onRetryClick = {
                viewModel.checkIfCallAvailable()
                viewModel.checkForAppUpdate(context)
            }
        )
    }
}
