/*
 * Implements one function object that serves many unrelated callbacks. Its behaviour is chosen by
 * an integer kind fixed at construction, together with two untyped captured values. The generic
 * invoke casts its argument according to the kind. It then either handles the value itself or
 * forwards it to a typed overload for strings, lists or throwables. Any kind not listed there
 * falls through to building a serial descriptor. Each overload switches on the same kind again, so
 * a kind must be routed to the overload whose branches handle it. The casts of first and second
 * must also match what that kind expects, or a ClassCastException follows.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.galsavik.jiotranslate.translate.text.event.TexToSpeechSuccess
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechCancelError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechError
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechLoading
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechStarted
import com.galsavik.jiotranslate.translate.text.event.TextToSpeechState
import com.galsavik.translation.network.api.call.model.CallResponse
import com.galsavik.translation.ui.history.viewmodel.HistoryViewModel
import com.galsavik.translation.ui.velvavio.viewmodel.VelvaVioViewModel
import com.galsavik.translation.ui.managehistory.ManageHistoryScreenKt
import com.galsavik.translation.ui.otp.pasteText
import com.galsavik.translation.ui.profile.ProfileScreenHelper
import com.galsavik.translation.ui.profile.helper.UiHelperKt
import com.galsavik.translation.ui.profile.viewmodel.ProfileViewModel
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallInfo
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel
import com.galsavik.translation.ui.translate.model.ConverseItem
import com.galsavik.translation.ui.translate.viewmodel.AudioPlayPlaying
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.ui.translate.viewmodel.TranslateScreenViewModel
import com.galsavik.translation.util.HelperClass

import app.profile.edit.ActivityFallbackWorker
import app.profile.edit.ActivityLaunchWorker
import app.velvavio.coroutines.VelvaVioWorker

import io.realm.kotlin.internal.FrozenRealmReference
import io.realm.kotlin.internal.LiveRealmReference
import io.realm.kotlin.internal.RealmImpl
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmConfigT
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmSchedulerT

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumSerializer

import unnamed.LocalizationManager

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

import app.serialization.SerializerArrayLambda
import app.reflect.TypeQualifierPair
import app.future.ContinuationHolder

/**
 * Single-argument callback whose action is chosen by [kind]; [first] and [second] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Fills a descriptor builder for two serializer shapes. Kind 23 describes a sealed hierarchy
     * as a type string plus a contextual value, and every other kind describes an enum as one
     * object element per constant.
     */
    @OptIn(InternalSerializationApi::class)
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            23 -> {
                // The type element is added first, so the serial form lists the discriminator
                // string before the value.
                builder.element("type", String.serializer().descriptor)
                val serializer = first as SealedClassSerializer<*>
                // The value descriptor's name is built from the base class's simple name, e.g. a
                // base class Shape gives kotlinx.serialization.Sealed<Shape>. Its elements come
                // from the subclass serializers captured in second.
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        builder = SerializerArrayLambda(second as Array<KSerializer<*>>, 2)
                    )
                )
                builder.annotations = serializer.b
            }
            else -> {
                val values = (first as EnumSerializer<*>).a
                val serialName = second as String
                for (value in values) {
                    // Each constant gets its own object descriptor named with the enum's serial
                    // name as a prefix, e.g. serial name Color and constant RED give Color.RED,
                    // while the element itself is keyed by the bare constant name.
                    val descriptor = buildSerialDescriptor(serialName + "." + value.name, StructureKind.OBJECT)
                    builder.element(value.name, descriptor)
                }
            }
        }
    }

    /**
     * Branches that forward to an overload return Unit rather than the overload's result, while
     * kinds 0, 14, 15, 16 and 17 return computed values.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kind 0 creates a camera preview view in the given context, attaches the controller
            // from first, binds it to the owner in second and returns the view for the caller to
            // host.
            0 -> {
                val context = o as Context
                val view = PreviewView(context)
                val controller = first as LifecycleCameraController
                val owner = second as LifecycleOwner
                view.controller = controller
                controller.bindToLifecycle(owner)
                view
            }
            // Kinds 1 and 2 expect a list and are handled by the list overload.
            1, 2 -> {
                invoke(o as List<*>)
                Unit
            }
            // String kinds; a non-String argument throws at the cast.
            3, 4, 6, 7, 11, 12 -> {
                invoke(o as String)
                Unit
            }
            // Kind 5 launches one of two workers in the scope from first, chosen by the Boolean
            // argument; both workers receive the activity from second.
            5 -> {
                if (o as Boolean) {
                    (first as CoroutineScope).launch(block = ActivityLaunchWorker(second as Activity, null))
                } else {
                    (first as CoroutineScope).launch(block = ActivityFallbackWorker(second as Activity, null))
                }
                Unit
            }
            // Kind 8 hides the card on the view model before passing the call info on to the
            // callback in second.
            8 -> {
                val info = o as RecentCallInfo
                (first as RecentCallsViewModel).onHideCard()
                (second as (RecentCallInfo) -> Any?).invoke(info)
                Unit
            }
            // Kind 9 records a voice call in the usage tracker and dismisses the loading dialog.
            // It then navigates using the call info captured in second together with the received
            // response.
            9 -> {
                val response = o as CallResponse
                val model = first as RecentCallsViewModel
                model.usageTracker.numberOfVoiceMade(true)
                RecentCallsViewModel.`_access$dismissLoadingDialog`(model)
                RecentCallsViewModel.`_access$navigateToCallScreen`(model, second as RecentCallInfo, response)
                Unit
            }
            // Kind 10 clears keep-screen-on on the view only if it is set, resets the
            // detect-language flag to false and then disposes the view model.
            10 -> {
                val view = first as View
                if (view.keepScreenOn) {
                    view.keepScreenOn = false
                }
                val model = second as TextTranslationScreenViewModel
                model.setDetectLanguageDiscarded(false)
                model.onDispose()
                Unit
            }
            // Kind 13 maps text-to-speech states to the play state of one item. Loading is
            // ignored, success, error and cancel error reset it, and started marks it playing; any
            // other state changes nothing.
            13 -> {
                val state = o as TextToSpeechState
                if (state != TextToSpeechLoading) {
                    if (state == TexToSpeechSuccess || state is TextToSpeechError || state is TextToSpeechCancelError) {
                        TranslateScreenViewModel.`_access$resetPlayState`(
                            first as TranslateScreenViewModel,
                            second as ConverseItem
                        )
                    } else if (state is TextToSpeechStarted) {
                        (first as TranslateScreenViewModel).updatePlayState(second as ConverseItem, AudioPlayPlaying)
                    }
                }
                Unit
            }
            // Kind 14 opens a live Realm with the config in first on the given scheduler and takes
            // a frozen snapshot of it. It then closes the live reference and returns the snapshot
            // paired with the second value returned by realm_open.
            14 -> {
                val scheduler = o as NativePointer<RealmSchedulerT>
                val (livePointer, changed) = RealmInterop.realm_open(first as NativePointer<RealmConfigT>, scheduler)
                val realm = second as RealmImpl
                val reference = LiveRealmReference(realm, livePointer)
                val frozenReference: FrozenRealmReference = reference.snapshot(realm)
                // Only the frozen snapshot leaves this branch; the live reference is not returned.
                reference.close()
                frozenReference to changed
            }
            // Kind 15 looks up functions by name. If the function in first already has that name,
            // it alone is returned. Otherwise the scope in second is searched in its own methods
            // and then in supertypes, and the two result lists are concatenated in that order.
            15 -> {
                val name = o as Name
                val function = first as SimpleFunctionDescriptor
                if (function.name == name) {
                    listOf(function)
                } else {
                    val scope = second as LazyJavaClassMemberScope
                    LazyJavaClassMemberScope.`_access$searchMethodsByNameWithoutBuiltinMagic`(scope, name) +
                        LazyJavaClassMemberScope.`_access$searchMethodsInSupertypesWithoutBuiltinMagic`(scope, name)
                }
            }
            // Kind 16 passes the argument and the type held by the pair in second to forceWarning
            // and returns its result.
            16 -> (first as AbstractSignatureParts<Any>).forceWarning(o as Any, (second as TypeQualifierPair).type)
            // Kind 17 expands a type with its qualifiers into one pair per type parameter, or
            // returns null when there is nothing to expand.
            17 -> {
                val typeAndQualifiers = o as TypeQualifierPair
                val parts = first as AbstractSignatureParts<Any>
                // Raw types carry no usable type arguments.
                if (parts.skipRawTypeArguments) {
                    // A null type, or a type the context does not turn into a raw type, falls
                    // through to normal expansion.
                    val rawType = typeAndQualifiers.type
                        ?.let { (second as TypeSystemContext).asFlexibleType(it) }
                        ?.let { (second as TypeSystemContext).asRawType(it) }
                    if (rawType != null) {
                        return null
                    }
                }
                // Null is also returned when the type constructor or its parameter list cannot be
                // obtained.
                val type = typeAndQualifiers.type ?: return null
                val context = second as TypeSystemContext
                val parameters = context.typeConstructor(type)?.let { context.getParameters(it) } ?: return null
                // zip stops at the shorter list, so with 2 parameters and 3 arguments only 2 pairs
                // are produced, each tagged with its parameter.
                parameters.zip(context.getArguments(type)) { parameter, argument ->
                    val qualifiers = typeAndQualifiers.qualifiers
                    // A star projection has no argument type, so its pair carries a null type and
                    // the outer qualifiers unchanged.
                    if (context.isStarProjection(argument)) {
                        TypeQualifierPair(null, qualifiers, parameter)
                    } else {
                        // A concrete argument gets the outer qualifiers merged with the defaults
                        // extracted for that argument type.
                        val argumentType = context.getType(argument)
                        TypeQualifierPair(
                            argumentType,
                            AbstractSignatureParts.`_access$extractAndMergeDefaultQualifiers`(parts, argumentType, qualifiers),
                            parameter
                        )
                    }
                }
            }
            // Kinds 18 to 22 receive a possibly null cause and are handled by the throwable
            // overload.
            18, 19, 20, 21, 22 -> {
                invoke(o as Throwable?)
                Unit
            }
            else -> {
                // Any kind not matched above, such as 23, builds a serial descriptor from the
                // argument.
                buildDescriptor(o as ClassSerialDescriptorBuilder)
                Unit
            }
        }
    }

    /**
     * Kinds 3, 4, 6, 7 and 11 are handled individually. Any other kind, including 12, sets the
     * view model's input text and then forwards the string to the callback in second.
     */
    fun invoke(s: String) {
        when (kind) {
            3 -> {
                val state = second as MutableState<String>
                // The query is stored in the state from second first, then read back from that
                // same state to run the history search.
                ManageHistoryScreenKt.`_access$ManageHistoryScreen$lambda$11`(state, s)
                (first as HistoryViewModel)
                    .searchHistory(ManageHistoryScreenKt.`_access$ManageHistoryScreen$lambda$10`(state))
            }
            4 -> {
                // Kind 4 pastes the text using the list in first and then clears focus.
                pasteText(s, first as List<Nothing>)
                (second as FocusManager).clearFocus()
            }
            6 -> {
                // An empty report only shows a toast; nothing is submitted.
                if (s.isEmpty()) {
                    HelperClass.showToast(first as Activity, LocalizationManager.getLocalizedString("query_toast"))
                } else {
                    (second as ProfileViewModel).submitReport(s)
                }
            }
            7 -> {
                // Input of up to 500 characters replaces the dialog state. At 501 characters the
                // state keeps its previous value and a toast is shown instead.
                if (s.length <= 500) {
                    UiHelperKt.`_access$ReportDialog$lambda$2`(second as MutableState<String>, s)
                } else {
                    ProfileScreenHelper.showToast(
                        first as Context,
                        LocalizationManager.getLocalizedString("max_500_characters_allowed")
                    )
                }
            }
            11 -> {
                // Same empty check as kind 6, applied to feedback text.
                if (s.isEmpty()) {
                    HelperClass.showToast(
                        first as Context,
                        LocalizationManager.getLocalizedString("please_type_your_feedback")
                    )
                } else {
                    (second as TextTranslationScreenViewModel).sendFeedback(s)
                }
            }
            else -> {
                (first as TextTranslationScreenViewModel).inputText.value = s
                (second as (String) -> Any?).invoke(s)
            }
        }
    }

    /**
     * Cleanup callbacks that take an optional cause; no branch reads the cause itself.
     */
    fun invoke(cause: Throwable?) {
        when (kind) {
            // Kind 18 removes the runnable held in second through c of the handler context in
            // first.
            18 -> (first as HandlerContext).c.removeCallbacks(second as Runnable)
            19 -> {
                val job = first as CompletableJob
                // The job is cancelled only while still active, with an abort exception that
                // carries the collector from second.
                if (job.isActive) {
                    job.cancel(AbortFlowException(second as FlowCollector<*>))
                }
            }
            20 -> {
                val future = first as CompletableFuture<Any?>
                // getCompleted throws if the deferred failed or has not completed yet, and any
                // such throwable completes the future exceptionally instead.
                try {
                    future.complete((second as Deferred<*>).getCompleted())
                } catch (e1: Throwable) {
                    future.completeExceptionally(e1)
                }
            }
            // Kind 21 cancels the future without interrupting it and clears the held continuation.
            21 -> {
                (first as CompletableFuture<*>).cancel(false)
                (second as ContinuationHolder).cont = null
            }
            else -> (first as MutexImpl).unlock(second)
        }
    }

    /**
     * Kind 1 clears loading and forwards the list to the callback in second. Any other kind treats
     * the list as translated texts matched by index to the pairs in second.
     */
    fun invoke(list: List<*>) {
        when (kind) {
            1 -> {
                (first as VelvaVioViewModel).isLoading.update { false }
                (second as (List<*>) -> Any?).invoke(list)
            }
            else -> {
                // The list needs at least as many entries as the pairs in second, or list[index]
                // throws. With texts [a, b] and pairs [(x, 1), (y, 2)], the result is [(a, 1), (b,
                // 2)].
                val model = first as VelvaVioViewModel
                // The worker is launched on the IO dispatcher before the loading flag is cleared
                // and the pairs are rebuilt.
                model.viewModelScope.launch(Dispatchers.IO, block = VelvaVioWorker(model, null))
                model.isLoading.update { false }
                // Pair each translated text with the second value of the original pair at the same index.
                model.translatedPairs.value = (second as List<Pair<*, *>>).mapIndexed { index, pair ->
                    Pair(list[index], pair.second)
                }
            }
        }
    }
}
