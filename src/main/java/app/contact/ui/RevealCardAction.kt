/*
 * Runs one deferred call chosen by kind. Kinds 0 and 1 reveal the card at index on a contact or
 * recent-calls view model and return Unit. Any other kind returns the value parameter at index.
 */
package app.contact.ui

import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel
import com.galsavik.translation.ui.recentcalls.viewmodel.RecentCallsViewModel
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor

private class RevealCardAction(
    val kind: Int,
    val index: Int,
    val target: Any
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as ContactViewModel).onRevealCard(index)
                return Unit
            }
            1 -> {
                (target as RecentCallsViewModel).onRevealCard(index)
                return Unit
            }
            else -> {
                // target must match the type chosen by kind, or the cast throws
                // ClassCastException. index must also lie within valueParameters.
                return (target as CallableMemberDescriptor).valueParameters[index] as ParameterDescriptor
            }
        }
    }
}
