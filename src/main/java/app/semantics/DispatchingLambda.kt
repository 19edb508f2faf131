/*
 * Packs many small deferred actions into one callable: the integer kind picks the action, and
 * target and payload are cast to whatever types that action needs. Kinds 0 to 2 and 5 to 25 only
 * cause side effects and run through dispatch. Kinds 3, 4 and 26 to 28 compute a value in invoke,
 * and every other kind formats an annotation-style string. Nothing is cached, so each call reruns
 * its action. A target or payload of the wrong type for the kind fails with a ClassCastException.
 */
package app.semantics

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.core.view.ViewCompat
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.r_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.`ConstraintController$track$1$listener$1`
import com.google.android.play.core.appupdate.AppUpdateManager
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.reveal.RevealCanvasState
import com.galsavik.translation.reveal.common.inserter.RevealOverlayInserter
import com.galsavik.translation.ui.call.helper.ActionButton
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.ui.helper.RevealState
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.ui.language.viewmodel.LanguageViewModel
import com.galsavik.translation.ui.login.viewmodel.LoginViewModel
import com.galsavik.translation.ui.onboarding.viewmodel.OnboardingViewModel
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel
import com.galsavik.translation.ui.splash.viewmodel.SplashViewModel
import com.galsavik.translation.ui.translate.model.DetectLanguageUIState
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.HelperClass
import com.galsavik.translation.util.permissions.NeededPermission
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.internal.LiveRealm
import io.realm.kotlin.internal.LiveRealmReference
import io.realm.kotlin.internal.interop.RealmInterop
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reveal.RevealStateUpdate
import unnamed.MultipleEventsCutterManager
import app.ui.lambda.VelvaVioResetAction
import updates.UpdateStateListener
import events.EventCallback
import kotlin.collections.joinTo
import kotlin.collections.Map
import formatting.EntryFormatter

// Runs one of several captured actions, selected by [kind].
class DispatchingLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Function0<Any?> {
    /**
     * Side-effect kinds are routed to dispatch, so invoke yields Unit for them. The remaining
     * branches return what they compute.
     */
    override operator fun invoke(): Any? = when (kind) {
        0, 1, 2, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> dispatch()
        3, 4 -> {
            // Kinds 3 and 4 both resolve a data store file under this Context, passing the
            // delegate's b value as the name. preferencesDataStoreFile adds the .preferences_pb
            // extension to that name.
            val context = target as Context
            when (kind) {
                3 -> context.dataStoreFile((payload as DataStoreSingletonDelegate<*>).b)
                else -> context.preferencesDataStoreFile((payload as PreferenceDataStoreSingletonDelegate).b)
            }
        }
        26 -> {
            // A fresh native configuration is built on every call, then opened on the live realm's
            // scheduler. The second element of the returned pair is discarded and only the pointer
            // is wrapped.
            val config = (target as InternalConfiguration).createNativeConfiguration()
            val live = payload as LiveRealm
            val (nativePtr, _) = RealmInterop.realm_open(config, live.e.scheduler)
            LiveRealmReference(live, nativePtr)
        }
        27 -> {
            val func = target as KFunctionImpl
            // Looks up a descriptor in the function's container by the name passed as payload,
            // with the function's h value as the second argument.
            func.container.findFunctionDescriptor(payload as String, func.h)
        }
        28 -> {
            val caster = target as e0_2
            // The class read through delegate c may be null, and then the whole branch returns
            // null without loading anything.
            val reflectClass = caster.c.getValue(caster, e0_2.h[0]) as ReflectKotlinClass?
            reflectClass?.classHeader?.let { header ->
                val multifileClassName = header.multifileClassName
                // A null or empty multifile class name also makes the branch return null.
                if (multifileClassName != null && multifileClassName.isNotEmpty()) {
                    val jvmLoader = (payload as KPackageImpl).jClass.classLoader
                    // JVM internal names use slashes: for example,
                    // kotlin/collections/CollectionsKt becomes kotlin.collections.CollectionsKt,
                    // the dotted form loadClass expects.
                    jvmLoader.loadClass(multifileClassName.replace('/', '.'))
                } else {
                    null
                }
            }
        }
        else -> {
            // Every unlisted kind lands here, including negative values and values above 28.
            val base = target as Class<*>
            val attrs = payload as Map<*, *>
            // For a class with canonical name a.B and an empty map, the result is @a.B().
            // Non-empty maps list each entry as rendered by EntryFormatter, separated by a comma
            // and a space. A class without a canonical name appends the text null.
            buildString {
                append('@')
                append(base.canonicalName)
                attrs.entries.joinTo(this, ", ", "(", ")", transform = EntryFormatter.INSTANCE)
            }
        }
    }

    /**
     * Runs the side-effect-only kinds. invoke never sends 3, 4 or any kind above 25 here, and an
     * unlisted kind does nothing.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(): Unit {
        when (kind) {
            0 -> (target as NodeCoordinator).drawContainedDrawModifiers(payload as Canvas)
            1 -> {
                val ah = target as AndroidComposeView
                val holder = payload as AndroidViewHolder
                // Removes the holder from the handler's view group without requesting a layout
                // pass.
                ah.androidViewsHandler.removeViewInLayout(holder)
                // Removing the holder returns its layout node, which then serves as the key for
                // dropping the reverse entry. Both directions of the mapping are cleared this way.
                ah.androidViewsHandler.layoutNodeToHolder.remove(ah.androidViewsHandler.holderToLayoutNode.remove(holder))
                // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, which resets the holder's accessibility
                // importance.
                ViewCompat.setImportantForAccessibility(holder, 0)
            }
            2 -> {
                val state = target as g1_2
                val xRangeAfter = state.f
                val yRangeAfter = state.g
                val xRangeBefore = state.d
                val yRangeBefore = state.e
                // An axis counts as changed only when both its current range (read through value)
                // and its last recorded float are present. For example, recorded 10f and current
                // 25f give a delta of 15f, while a missing side gives 0f.
                val deltaX = if (xRangeAfter != null && xRangeBefore != null) xRangeAfter.value.invoke().toFloat() - xRangeBefore else 0.0f
                val deltaY = if (yRangeAfter != null && yRangeBefore != null) yRangeAfter.value.invoke().toFloat() - yRangeBefore else 0.0f
                // Only a nonzero change on at least one axis updates the owner.
                if ((deltaX != 0.0f || deltaY != 0.0f)) {
                    val owner = payload as AndroidComposeViewAccessibilityDelegateCompat
                    // virtualId is the owner's id for state.b. It indexes h() and the r and s maps
                    // below.
                    val virtualId = owner.v(state.b)
                    (owner.h()[owner.o] as? SemanticsNodeWithAdjustedBounds)?.let { adjusted ->
                        try {
                            // An IllegalStateException from the bounds refresh is swallowed so
                            // that the invalidate and the map updates below still run.
                            owner.p_3?.setBoundsInScreen(owner.b(adjusted))
                        } catch (ignored: IllegalStateException) {
                        }
                    }
                    owner.view.invalidate()
                    val adjusted = owner.h()[virtualId] as? SemanticsNodeWithAdjustedBounds
                    val layoutNode = adjusted?.semanticsNode?.layoutNode
                    // The new range objects are stored for this id, and r is called, only when the
                    // id maps to adjusted bounds that have a layout node.
                    if (layoutNode != null) {
                        xRangeAfter?.let { owner.r[virtualId] = it }
                        yRangeAfter?.let { owner.s[virtualId] = it }
                        owner.r(layoutNode)
                    }
                }
                // The current values are recorded whether or not anything changed, so the next
                // call measures its delta from here.
                xRangeAfter?.let { state.d = it.value.invoke() as Float }
                yRangeAfter?.let { state.e = it.value.invoke() as Float }
            }
            5 -> {
                // Main.immediate starts the block without posting when already on the main thread.
                // GlobalScope ties the job to no lifecycle.
                GlobalScope.launch(
                    Dispatchers.Main.immediate,
                    block = r_2(target as LiveData<Any?>, payload as Observer<Any?>, null),
                )
            }
            6 -> (target as DialogNavigator).dismiss(payload as NavBackStackEntry)
            7 -> (target as ConstraintController<*>).a.removeListener(payload as `ConstraintController$track$1$listener$1`)
            8 -> (target as AppUpdateManager).unregisterListener(payload as UpdateStateListener)
            9 -> (target as RevealCanvasState).revealableOffset = (payload as RevealOverlayInserter).revealableOffset
            10 -> (target as (ActionButton) -> Unit).invoke(payload as ActionButton)
            // An empty target string suppresses the payload callback.
            11 -> if ((target as String).isNotEmpty()) (payload as () -> Unit).invoke()
            12 -> {
                (target as () -> Unit).invoke()
                // The target callback always runs before the invite is shared.
                HelperClass.shareInvite(payload as Context)
            }
            // No context is passed, so the job runs with the scope's own dispatcher.
            13 -> (target as CoroutineScope).launch(block = RevealStateUpdate(payload as RevealState, null))
            14 -> {
                val vm = target as VelvaVioViewModel
                // Resets first, then sets the language from the payload with a reset action built
                // on the same view model.
                vm.resetDetectedLanguage()
                vm.setDetectedLanguage(payload as String, VelvaVioResetAction(vm, 7))
            }
            15 -> (target as (SupportedLanguage) -> Unit).invoke(payload as SupportedLanguage)
            16 -> {
                (target as HistoryViewModel).resetHistory()
                (payload as MutableState<Boolean>).value = false
            }
            // Steps back one page from the state's value, so page 3 becomes 2.
            17 -> (target as OnboardingViewModel).setCurrentPage((payload as State<Int>).value - 1)
            18 -> {
                (target as ProfileViewModel).setAccountDeleteState(false)
                (payload as LoginViewModel).doForceLogout()
            }
            19 -> {
                (target as LanguageViewModel).setGenderSelectionDialogVisibility(false)
                (payload as MutableState<Boolean>).value = false
            }
            20 -> {
                (target as RecentCallsViewModel).resetShowProError()
                (payload as ContactViewModel).resetShowProError()
            }
            21 -> (target as SplashViewModel).loadConfig(payload as Context)
            22 -> {
                val vm = target as TextTranslationScreenViewModel
                val pair = payload as Pair<*, *>
                // The order is the reverse of kind 14: the language is set first and the reset
                // follows.
                vm.setDetectedLanguage(pair.first as String, pair.second as String)
                vm.resetDetectedLanguage()
            }
            // When the target callback is null, the safe call skips it and the payload cast is
            // never evaluated.
            23 -> (target as ((DetectLanguageUIState) -> Unit)?)?.invoke(payload as DetectLanguageUIState)
            // Instead of running the payload callback directly, it is wrapped as kind 4 and handed
            // to the manager.
            24 -> (target as MultipleEventsCutterManager).processEvent(EventCallback(4, payload as () -> Unit))
            // Removes the first equal entry, which notifies snapshot readers. A permission that is
            // absent leaves the list unchanged.
            25 -> (target as SnapshotStateList<NeededPermission?>).remove(payload as NeededPermission)
        }
    }
}
