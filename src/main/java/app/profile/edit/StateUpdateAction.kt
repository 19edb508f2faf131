/*
 * Performs one state write chosen by actionId. Most ids call a screen-specific setter with the
 * stored state and a fixed true or false, and two ids copy a BottomSheetState. The state is held
 * as MutableState<*> and cast in each branch, so the caller must pair each id with a state of the
 * matching type.
 */
package app.profile.edit

import androidx.compose.runtime.MutableState
import com.galsavik.translation.ui.profile.setEditSheetVisible
import com.galsavik.translation.ui.profile.setPermissionDialogVisible
import com.galsavik.translation.ui.profile.setProfileFlag12
import com.galsavik.translation.ui.profile.setProfileFlag15
import com.galsavik.translation.ui.profile.setProfileFlag18
import com.galsavik.translation.ui.profile.setProfileFlag3
import com.galsavik.translation.ui.profile.setProfileFlag9
import com.galsavik.translation.ui.profilesetup.setProfileSetupFlag3
import com.galsavik.translation.ui.recentcalls.setRecentCallsFlag11
import com.galsavik.translation.ui.recentcalls.setRecentCallsFlag2
import com.galsavik.translation.ui.recenttab.setRecentTabsFlag3
import com.galsavik.translation.ui.translate.helper.model.BottomSheetState
import com.galsavik.translation.ui.translate.setConverseFlag11
import com.galsavik.translation.ui.translate.setConverseFlag16
import com.galsavik.translation.ui.translate.setTextTranslateFlag25
import com.galsavik.translation.ui.translate.setTextTranslationFlag6
import com.galsavik.translation.ui.translate.setTranslateFlag2
import com.galsavik.translation.ui.translate.setTranslateFlag24
import com.galsavik.translation.ui.translate.helper.setTextTranslationWindowFlag25

/**
 * General-purpose click handler that performs a single state update
 * selected by the action id.
 *
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateAction(
    val state: MutableState<*>,
    val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        // No id is range-checked. Ids 0 to 28 are listed, and any other value, negative or larger,
        // falls to the last branch, which passes true to setTextTranslationWindowFlag25.
        when (actionId) {
            // These casts are unchecked because of type erasure. A state of the wrong type is not
            // rejected here and only fails later, where its value is read as another type.
            0 -> setPermissionDialogVisible(state as MutableState<Boolean>, true)
            1 -> setEditSheetVisible(state as MutableState<Boolean>, false)
            2 -> setProfileFlag18(state as MutableState<Boolean>, false)
            // This repeats the write of id 2, and id 11 likewise repeats id 10.
            3 -> setProfileFlag18(state as MutableState<Boolean>, false)
            4 -> setProfileFlag12(state as MutableState<Boolean>, true)
            5 -> setProfileFlag18(state as MutableState<Boolean>, true)
            6 -> setProfileFlag15(state as MutableState<Boolean>, true)
            7 -> setProfileFlag3(state as MutableState<Boolean>, false)
            8 -> setProfileFlag9(state as MutableState<Boolean>, false)
            9 -> setProfileFlag12(state as MutableState<Boolean>, false)
            10 -> setProfileFlag15(state as MutableState<Boolean>, false)
            11 -> setProfileFlag15(state as MutableState<Boolean>, false)
            12 -> setProfileSetupFlag3(state as MutableState<Boolean>, false)
            // Ids 13 and 14 pass true and then false to the same setter. Other neighbouring pairs,
            // such as 17 and 18 or 25 and 26, follow the same on/off pattern.
            13 -> setRecentCallsFlag2(state as MutableState<Boolean>, true)
            14 -> setRecentCallsFlag2(state as MutableState<Boolean>, false)
            15 -> setRecentCallsFlag11(state as MutableState<Boolean>, false)
            16 -> setRecentTabsFlag3(state as MutableState<Boolean>, false)
            17 -> setConverseFlag11(state as MutableState<Boolean>, true)
            18 -> setConverseFlag11(state as MutableState<Boolean>, false)
            19 -> setConverseFlag16(state as MutableState<Boolean>, false)
            20 -> setTextTranslateFlag25(state as MutableState<Boolean>, true)
            21 -> {
                // Ids 21 and 28 run identical code. The current BottomSheetState is replaced by a
                // copy whose first constructor property is false.
                val sheetState = state as MutableState<BottomSheetState>
                // Under the default mutableStateOf policy, a copy that equals the old value,
                // because that property was already false, triggers no recomposition.
                sheetState.value = sheetState.value.copy(false)
            }
            22 -> setTextTranslateFlag25(state as MutableState<Boolean>, false)
            23 -> setTextTranslationFlag6(state as MutableState<Boolean>, false)
            24 -> setTextTranslationFlag6(state as MutableState<Boolean>, true)
            25 -> setTranslateFlag2(state as MutableState<Boolean>, true)
            26 -> setTranslateFlag2(state as MutableState<Boolean>, false)
            27 -> setTranslateFlag24(state as MutableState<Boolean>, false)
            28 -> {
                val sheetState = state as MutableState<BottomSheetState>
                sheetState.value = sheetState.value.copy(false)
            }
            else -> setTextTranslationWindowFlag25(state as MutableState<Boolean>, true)
        }
    }
}
