package com.galsavik.ds.compose.stepper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.stepper.utility.JDSIndicatorType
import com.galsavik.ds.compose.stepper.utility.StepperItemActiveState
import com.galsavik.ds.compose.stepper.utility.StepperItemAttr
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
private fun SheetTitle() {
    JDSText(
        text = "Description",
        jdsTextType = TypographyManager.get().textHeadingXs(),
        color = JdsTheme.colors.colorPrimaryGray100
    )
}

// The last step can always be reached; otherwise the next step must not be disabled.
fun canMoveToNextStep(
    stepperHorizontalItemList: SnapshotStateList<StepperItemAttr>,
    currentActive: Int
): Boolean {

    // With 5 items and currentActive 2, item 3's disabled flag decides; with currentActive 3 or
    // higher, the target is the last index, so this returns true.
    return if (currentActive + 1 < stepperHorizontalItemList.size - 1) !stepperHorizontalItemList[currentActive + 1].disabled else currentActive + 1 >= stepperHorizontalItemList.size - 1

}

@Composable
private fun convertPxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

var INDICATOR_SIZE = 54f

fun findNextItem(
    stepperHorizontalItemList: SnapshotStateList<StepperItemAttr>,
    currentActive: Int
): Int {
    var nextItem = currentActive
    // On the last item, currentActive is returned unchanged. Otherwise some later item must be
    // enabled, or the loop indexes past the end of the list.
    if (currentActive < stepperHorizontalItemList.size - 1) {
        // Skips disabled items, so from 1 with item 2 disabled and item 3 enabled the result is 3.
        do {
            nextItem++
        } while (stepperHorizontalItemList[nextItem].disabled)
    }

    return nextItem
}

fun findPreviousItem(
    stepperHorizontalItemList: SnapshotStateList<StepperItemAttr>,
    currentActive: Int
): Int {
    var nextItem = currentActive
    // On the first item, currentActive is returned unchanged. Otherwise some earlier item must be
    // enabled, or the loop reaches index -1.
    if (currentActive - 1 >= 0) {
        do {
            --nextItem
        } while (stepperHorizontalItemList[nextItem].disabled)
    }

    return nextItem
}

@Composable
private fun getStepperItemLabelColor(attr: StepperItemAttr): JDSColor {
    // Any state other than NORMAL keeps the darker label, whatever the complete, disabled or
    // active flags say.
    return when (attr.activeState) {
        StepperItemActiveState.NORMAL -> {
            when {
                attr.complete -> JdsTheme.colors.colorSparkleGray80
                attr.disabled -> JdsTheme.colors.colorSparkleGray80
                !attr._active -> JdsTheme.colors.colorSparkleGray80
                else -> JdsTheme.colors.colorSparkleGray100
            }
        }
        else ->
            JdsTheme.colors.colorSparkleGray100
    }
}

@Composable
private fun getLineColor(attr: StepperItemAttr): JDSColor {
    return if (attr._active) JdsTheme.colors.colorSparkle50 else JdsTheme.colors.colorSparkleGray60
}

fun getIndicatorType(child: StepperItemAttr): JDSIndicatorType {
    return when (child.activeState) {
        StepperItemActiveState.NORMAL -> {
            // Order matters: complete wins over disabled, and disabled wins over active.
            when {
                child.complete -> JDSIndicatorType.COMPLETED
                child.disabled -> JDSIndicatorType.DISABLED
                child._active -> JDSIndicatorType.CURRENT
                else -> JDSIndicatorType.UPCOMING
            }
        }
        else -> {
            // Every state other than NORMAL is shown as an issue.
            JDSIndicatorType.ISSUE
        }
    }
}

@Composable
private fun getIconDrawable(type: JDSIndicatorType, leadingIcon: Int?): Int {
    // ISSUE and COMPLETED always use fixed icons, so leadingIcon only affects the other types.
    return when (type) {
        JDSIndicatorType.ISSUE -> R.drawable.ic_jds_exclamation
        JDSIndicatorType.COMPLETED -> R.drawable.ic_jds_confirm
        else -> if (leadingIcon != null) {
            leadingIcon
        } else R.drawable.ic_jds_favorite
    }
}
