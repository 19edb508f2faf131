/*
 * Shows a login web page in a full-screen modal bottom sheet: a blue header with a back button and
 * label, a spinner while loading, and a WebView with JavaScript enabled that loads loginUrl.
 * JioLoginWebClient is given onCallBackSSO and a loading callback that writes isWebPageLoading,
 * and that flag decides whether the spinner is shown. The sheet's dismiss request and the header's
 * back button both call onDismiss, so the caller decides when the sheet leaves composition.
 */
package com.galsavik.translation.ui.login.helper

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.galsavik.translation.R
import com.galsavik.translation.util.config
import unnamed.LocalizationManager

val backIconContent: @Composable () -> Unit = {
    Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = "Back", tint = Color.White)
}

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
fun JioIDLoginBottomSheet(
    loginUrl: String,
    onCallBackSSO: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to its full height with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The flag starts true so the spinner shows before the web client reports its first load
    // state; it resets if the sheet leaves composition.
    val isWebPageLoading = remember { mutableStateOf(true) }

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp),
        containerColor = Color.White,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {


        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 48.dp)
                .background(Color.White)
        ) {

            // The background is applied before the padding and the height after it, so the blue
            // bar is 96 dp tall: 32 dp of padding above a 64 dp row that holds the button and
            // label.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF0F3CC9))
                    .padding(
                        top = 32.dp,
                    )
                    .height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                IconButton(
                    onClick = { onDismiss() },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_back_24px),
                            contentDescription = null
                        )
                    })
                Text(
                    text = LocalizationManager.getLocalizedString("back"),
                    style = TextStyle(
                        color = Color(0xFFFFFFFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        lineHeight = 24.sp,
                    )
                )
            }

            Spacer(Modifier.height(12.dp))

            // While loading, this Box fills the Column's remaining height, so the WebView below
            // gets no space until the flag turns false.
            if (isWebPageLoading.value) {
                Box(modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        color = Color.Red
                    )
                }

            }
            // factory creates the WebView once with JavaScript enabled; the client and loadUrl are
            // set in update, so any re-run of update installs a new JioLoginWebClient and loads
            // loginUrl again.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context -> WebView(context).apply { settings.javaScriptEnabled = true } },
                update = { webView ->
                    webView.config(JioLoginWebClient(onCallBackSSO){ isLoading-> isWebPageLoading.value = isLoading })
                    webView.loadUrl(loginUrl)
                },
            )
        }
    }

}
