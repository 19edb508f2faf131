/*
 * Replays a stored Material Scaffold call later in a composition. Nothing is laid out until invoke
 * runs in a composable context. Each field goes straight into the call, and a null drawerContent
 * is passed on unchanged.
 */
package app.detection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A Scaffold call captured together with all of its arguments.
 */
class ScaffoldContentLambda(
    val contentWindowInsets: WindowInsets,
    val modifier: Modifier,
    val scaffoldState: ScaffoldState,
    val topBar: @Composable () -> Unit,
    val bottomBar: @Composable () -> Unit,
    val snackbarHost: @Composable (SnackbarHostState) -> Unit,
    val floatingActionButton: @Composable () -> Unit,
    val floatingActionButtonPosition: FabPosition,
    val isFloatingActionButtonDocked: Boolean,
    val drawerContent: (@Composable ColumnScope.() -> Unit)?,
    val drawerGesturesEnabled: Boolean,
    val drawerShape: Shape,
    val drawerElevation: Dp,
    val drawerBackgroundColor: Color,
    val drawerContentColor: Color,
    val drawerScrimColor: Color,
    val backgroundColor: Color,
    val contentColor: Color,
    val content: @Composable (PaddingValues) -> Unit,
    // Recomposition flags captured with the call.
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultMask: Int,
) {
    /**
     * The three recomposition fields, changedFlags, changedFlags1 and defaultMask, are stored but
     * not forwarded. Changing them has no effect on this call.
     */
    @Composable
    operator fun invoke() {
        // All arguments are positional, so field order must match Scaffold's parameter order,
        // starting with contentWindowInsets. Swapping two fields of the same type would still
        // compile but style the wrong part. For example, drawerBackgroundColor placed where
        // backgroundColor belongs would colour the screen with the drawer colour.
        Scaffold(
            contentWindowInsets,
            modifier,
            scaffoldState,
            topBar,
            bottomBar,
            snackbarHost,
            floatingActionButton,
            floatingActionButtonPosition,
            isFloatingActionButtonDocked,
            drawerContent,
            drawerGesturesEnabled,
            drawerShape,
            drawerElevation,
            drawerBackgroundColor,
            drawerContentColor,
            drawerScrimColor,
            backgroundColor,
            contentColor,
            content,
        )
    }
    }
