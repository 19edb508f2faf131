@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package helpers

import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.MemAllocator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmObjectT
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.ClassMetadata

/**
 * The property look-ups that the written-out Realm accessors (RealmChatMessageAttachment) share:
 * each resolves a property by its name in the object's class metadata, so a misspelt name fails
 * with Realm's own "no such property" error.
 */
object ComposeGroupEnder {

    fun readPropertyValue(
        objectReference: RealmObjectReference<*>,
        propertyName: String,
        interop: RealmInterop,
        allocator: MemAllocator,
        objectPointer: NativePointer<RealmObjectT>
    ): realm_value_t =
        with(interop) { allocator.realm_get_value(objectPointer, propertyKeyOf(objectReference, propertyName)).value }

    /** The string held by a value read above; the name says which field of it is meant. */
    @Suppress("UNUSED_PARAMETER")
    fun readString(value: realm_value_t, field: String): String = value.string

    fun propertyKeyOf(objectReference: RealmObjectReference<*>, propertyName: String): PropertyKey =
        objectReference.propertyInfoOrThrow(propertyName).key

    fun propertyNameOf(key: PropertyKey, metadata: ClassMetadata): String =
        metadata[key]?.name ?: ""

    /** "<prefix><class><separator><property><suffix>", e.g. for the primary key error. */
    fun buildPropertyMessage(
        objectReference: RealmObjectReference<*>,
        prefix: StringBuilder,
        separator: Char,
        propertyName: String,
        suffix: Char
    ): String = prefix.append(objectReference.className).append(separator).append(propertyName)
        .append(suffix).toString()
}
