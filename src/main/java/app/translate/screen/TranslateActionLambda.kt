/*
 * Packs several single-argument callbacks into one class. The case id picks a branch, and that
 * branch casts the three captured values back to the types it expects. Cases 0, 1 and 3 handle
 * text, case 2 handles a picked language and case 4 a Boolean outcome. The remaining cases deliver
 * undelivered channel elements or complete a task from a finished Deferred. Each case needs the
 * constructor to have stored exactly the types it casts to; otherwise the call fails with
 * ClassCastException.
 */
package app.translate.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.TaskCompletionSource
import com.galsavik.jiotranslate.JioTranslate
import com.galsavik.jiotranslate.translate.SupportedLanguage
import com.galsavik.translation.ui.translate.viewmodel.TextTranslationScreenViewModel
import com.galsavik.translation.util.permissions.NeededPermission
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.CHANNEL_CLOSED
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.selects.SelectInstance
import kotlin.coroutines.CoroutineContext

/**
 * Single-argument callback shared by several call sites; [caseId] selects what it does
 * with the captured values.
 */
class TranslateActionLambda(
    private val caseId: Int,
    private val captured1: Any,
    private val captured2: Any,
    private val captured3: Any,
) : (Any?) -> Unit {
    /**
     * Search callback for case 1. It stores the translator as captured1, the query state as
     * captured2 and the language list state as captured3, the order in which case 1 casts them.
     */
    constructor(state: MutableState<List<SupportedLanguage>>, translate: JioTranslate, state1: MutableState<String>) : this(1, translate, state1, state)
    /**
     * Language-pick callback for case 2. The stored order differs from the parameter order: the
     * query string goes to captured1, the String state to captured2 and the Boolean state to
     * captured3.
     */
    constructor(query: String, state: MutableState<Boolean>, state1: MutableState<String>) : this(2, query, state1, state)

    /**
     * p is cast to whatever its case expects, so an argument of the wrong type throws
     * ClassCastException. Ids outside 0 to 6 fall through to the Deferred-completion branch.
     */
    override fun invoke(p: Any?) {
        when (caseId) {
            0 -> handleText(p as String)
            1 -> handleText(p as String)
            2 -> {
                val language = p as SupportedLanguage
                // If the picked language's local name equals the captured query, only the Boolean
                // flag is set. Otherwise the String state takes the local name and the flag is
                // left unchanged.
                if ((captured1 as String) == language.languageLocalName) {
                    (captured3 as MutableState<Boolean>).value = true
                } else {
                    (captured2 as MutableState<String>).value = language.languageLocalName
                }
            }
            3 -> handleText(p as String)
            4 -> {
                // true runs the first captured action. false runs the second and then appends
                // READ_CONTACTS to the captured list, once per call.
                if (p as Boolean) (captured1 as () -> Unit)() else {
                    (captured2 as () -> Unit)()
                    (captured3 as MutableList<NeededPermission>).add(NeededPermission.READ_CONTACTS)
                }
            }
            5 -> handleError(p as Throwable?)
            6 -> handleError(p as Throwable?)
            else -> handleError(p as Throwable?)
        }
    }

    /**
     * Only cases 0, 1 and 3 reach this method, so its else branch runs only for case 3.
     */
    private fun handleText(s: String) {
        when (caseId) {
            0 -> {
                // The text counts as long when it exceeds the stored length by more than 3; for
                // example, a stored 10 and a new length of 14 gives 14 > 13. The length is stored
                // last, so the next call compares against this one.
                val isLongText = s.length > (captured2 as MutableIntState).intValue + 3
                (captured1 as TextTranslationScreenViewModel).updateInputTextValue(s, isLongText)
                (captured3 as MutableState<String>).value = s
                (captured2 as MutableIntState).intValue = s.length
            }
            1 -> {
                // The query is trimmed, so "  hin " is stored and matched as "hin". Blank input
                // restores the full language list.
                val query = s.trim()

                (captured2 as MutableState<String>).value = query
                val viewModel = captured1 as JioTranslate

                if (s.trim().isEmpty()) {
                    (captured3 as MutableState<Any?>).value = viewModel.listOfSupportedLanguage
                } else {
                    // Matches either name without regard to case, so a query that hits only the
                    // local name still keeps the language.
                    val languages = viewModel.listOfSupportedLanguage.filter {
                        it.languageName.contains(query, true) ||
                                it.languageLocalName.contains(query, true)
                    }
                    (captured3 as MutableState<Any?>).value = languages
                }
            }
            else -> {
                val viewModel = captured1 as TextTranslationScreenViewModel
                // Case 3 passes captured2 and then captured3 as the two language arguments.
                TextTranslationScreenViewModel.translateInput(
                    viewModel,
                    s,
                    captured2 as SupportedLanguage,
                    captured3 as SupportedLanguage
                )
            }
        }
    }

    private fun handleError(e: Throwable?) {
        when (caseId) {
            5 -> {
                // CHANNEL_CLOSED is a marker, not an element, so it is skipped. Real elements go
                // to the channel's handler with the select instance's context.
                if (captured1 !== CHANNEL_CLOSED) {
                    ((captured2 as BufferedChannel<*>).onUndeliveredElement as (Any?) -> Unit).callUndeliveredElement(
                        captured1,
                        (captured3 as SelectInstance<*>).context
                    )
                }
            }
            // Passes captured2 straight to the captured handler with the captured context, without
            // the closed-marker check used in case 5.
            6 -> {
                (captured1 as (Any?) -> Unit).callUndeliveredElement(
                    captured2,
                    captured3 as CoroutineContext
                )
            }
            else -> {
                val cause = e
                // A cancellation only cancels the token source and never touches the Deferred or
                // the task.
                if (cause is CancellationException) {
                    (captured1 as CancellationTokenSource).cancel()
                    return
                }
                // Both this call and getCompleted throw IllegalStateException if the Deferred has
                // not yet completed.
                val completionException = (captured2 as Deferred<*>).getCompletionExceptionOrNull()
                val cts = captured3 as TaskCompletionSource<Any?>

                if (completionException == null) {
                    cts.setResult((captured2 as Deferred<*>).getCompleted())
                } else {
                    // Task exceptions must be Exceptions, so any other Throwable, such as an
                    // Error, is wrapped in RuntimeExecutionException.
                    cts.setException(completionException as? Exception ?: RuntimeExecutionException(completionException))
                }
            }
        }
    }
}
