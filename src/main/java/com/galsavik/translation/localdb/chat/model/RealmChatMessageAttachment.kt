/*
 * Maps a chat message attachment onto a Realm class with six nullable string properties, and
 * supplies the schema and reflection data Realm needs to manage it. Until
 * io_realm_kotlin_objectReference is set, each property is a plain backing field. Once it is set,
 * every get reads the native object through ComposeGroupEnder and every set writes a transport
 * value by property key. The same six names appear in the accessors, in the fields map and in the
 * schema, so a renamed or added property must change all three. equals, hashCode and toString hand
 * the object to RealmObjectHelper, and the suppressions allow the internal Realm APIs and
 * unchecked property casts used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.galsavik.translation.localdb.chat.model

import helpers.ComposeGroupEnder
import io.realm.kotlin.internal.RealmObjectCompanion
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.JvmMemAllocator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.ValueType
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.schema.ClassMetadata
import io.realm.kotlin.internal.schema.createPropertyInfo
import io.realm.kotlin.internal.schema.PropertyMetadata
import io.realm.kotlin.internal.schema.RealmClassImpl
import io.realm.kotlin.schema.RealmClassKind
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1

// Each property reads and writes the managed Realm object when one is attached,
// and falls back to its own backing field otherwise.
open class RealmChatMessageAttachment : RealmObject, RealmObjectInternal {
  /**
   * Null while the object is unmanaged. All six accessors test this first, so its value decides
   * whether data lives in the backing fields or in the native object.
   */
  public override var io_realm_kotlin_objectReference: RealmObjectReference<out BaseRealmObject>? =
      null

  /**
   * The name passed to ComposeGroupEnder in both accessors must match the key in
   * io_realm_kotlin_fields and the schema entry, or reads and writes address a different column.
   */
  var fileID: String? = null
    get() {
      // Unmanaged path: returns the backing field, which stays null until assigned.
      val objectReference = io_realm_kotlin_objectReference ?: return field
      // Reads the raw value from the native object at objectPointer. The result is still untyped
      // and may be the null marker checked next.
      val value: realm_value_t = ComposeGroupEnder.readPropertyValue(objectReference, "fileID",
          RealmInterop, JvmMemAllocator, objectReference.objectPointer)
      // A stored null comes back as a value of the null type
      val storedValue = if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else value
      // Only a non-null value is decoded as a string, so a stored null yields Kotlin null instead
      // of a string read on a null value.
      return storedValue?.let { ComposeGroupEnder.readString(it, "value.string") }
    }
    set(value) {
      // Read once, so the same reference serves both the null test and the write.
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        // Unmanaged: only the backing field changes and nothing reaches the database.
        field = value
      } else {
        // Resolves the column key from the property name. It is used both for the primary-key test
        // and for the write.
        val key: PropertyKey = ComposeGroupEnder.propertyKeyOf(objectReference, "fileID")
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        // Refuses writes to the primary key column. The companion declares no primary key, so with
        // primaryKeyProperty null the condition is false and the write goes ahead. It throws only
        // when the runtime metadata reports this very column as the key.
        if (primaryKey != null && key == primaryKey) {
          val name = ComposeGroupEnder.propertyNameOf(primaryKey, metadata)
          // The builder starts with the fixed text. buildPropertyMessage receives the '.'
          // separator, the resolved name and the closing quote to complete the message.
          throw IllegalArgumentException(ComposeGroupEnder.buildPropertyMessage(objectReference,
              StringBuilder("Cannot update primary key property '"), '.', name, '\''))
        }
        // A fresh tracking allocator per write holds the native memory for the transport value
        // until free is called below.
        val allocator = JvmMemTrackingAllocator()
        // Null is written as an explicit null transport, not skipped, so assigning null clears a
        // stored string.
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(objectReference, key,
              allocator.stringTransport(value))
        }
        // Releases the transport memory only after setValueTransportByKey has returned, because
        // the write reads from it.
        allocator.free()
      }
    }

  /**
   * Held as a string rather than a number, and the schema below declares a string column, so any
   * size arithmetic must parse it. Otherwise it uses the same read and write path as fileID.
   */
  var fileSize: String? = null
    get() {
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val value: realm_value_t = ComposeGroupEnder.readPropertyValue(objectReference, "fileSize",
          RealmInterop, JvmMemAllocator, objectReference.objectPointer)
      // Same null-type test as fileID: a stored null must not be decoded as a string.
      val storedValue = if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else value
      return storedValue?.let { ComposeGroupEnder.readString(it, "value.string") }
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
      } else {
        // The key is looked up by the literal name on every write, so this string must stay in
        // step with the fields map.
        val key: PropertyKey = ComposeGroupEnder.propertyKeyOf(objectReference, "fileSize")
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        if (primaryKey != null && key == primaryKey) {
          val name = ComposeGroupEnder.propertyNameOf(primaryKey, metadata)
          throw IllegalArgumentException(ComposeGroupEnder.buildPropertyMessage(objectReference,
              StringBuilder("Cannot update primary key property '"), '.', name, '\''))
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(objectReference, key,
              allocator.stringTransport(value))
        }
        allocator.free()
      }
    }

  /**
   * Same managed and unmanaged paths as fileID, under the name fileName.
   */
  var fileName: String? = null
    get() {
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val value: realm_value_t = ComposeGroupEnder.readPropertyValue(objectReference, "fileName",
          RealmInterop, JvmMemAllocator, objectReference.objectPointer)
      val storedValue = if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else value
      // Null when nothing is stored, otherwise the decoded string.
      return storedValue?.let { ComposeGroupEnder.readString(it, "value.string") }
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
      } else {
        val key: PropertyKey = ComposeGroupEnder.propertyKeyOf(objectReference, "fileName")
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        if (primaryKey != null && key == primaryKey) {
          val name = ComposeGroupEnder.propertyNameOf(primaryKey, metadata)
          throw IllegalArgumentException(ComposeGroupEnder.buildPropertyMessage(objectReference,
              StringBuilder("Cannot update primary key property '"), '.', name, '\''))
        }
        // Allocated per write and freed after it, as in the fileID setter.
        val allocator = JvmMemTrackingAllocator()
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(objectReference, key,
              allocator.stringTransport(value))
        }
        allocator.free()
      }
    }

  /**
   * Same accessor pattern as fileID for the name streamingURL. The value is stored as given, and
   * nothing here checks its form.
   */
  var streamingURL: String? = null
    get() {
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val value: realm_value_t = ComposeGroupEnder.readPropertyValue(objectReference,
          "streamingURL", RealmInterop, JvmMemAllocator, objectReference.objectPointer)
      val storedValue = if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else value
      return storedValue?.let { ComposeGroupEnder.readString(it, "value.string") }
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
      } else {
        // Looks up the streamingURL column. The primary-key guard that follows applies to every
        // property in the same way.
        val key: PropertyKey = ComposeGroupEnder.propertyKeyOf(objectReference, "streamingURL")
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        if (primaryKey != null && key == primaryKey) {
          val name = ComposeGroupEnder.propertyNameOf(primaryKey, metadata)
          throw IllegalArgumentException(ComposeGroupEnder.buildPropertyMessage(objectReference,
              StringBuilder("Cannot update primary key property '"), '.', name, '\''))
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(objectReference, key,
              allocator.stringTransport(value))
        }
        allocator.free()
      }
    }

  /**
   * Same accessor pattern as fileID for the name downloadURL. It is independent of streamingURL,
   * and neither falls back to the other when null.
   */
  var downloadURL: String? = null
    get() {
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val value: realm_value_t = ComposeGroupEnder.readPropertyValue(objectReference,
          "downloadURL", RealmInterop, JvmMemAllocator, objectReference.objectPointer)
      val storedValue = if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else value
      return storedValue?.let { ComposeGroupEnder.readString(it, "value.string") }
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
      } else {
        // Column key for downloadURL, resolved from the name on each write.
        val key: PropertyKey = ComposeGroupEnder.propertyKeyOf(objectReference, "downloadURL")
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        if (primaryKey != null && key == primaryKey) {
          val name = ComposeGroupEnder.propertyNameOf(primaryKey, metadata)
          throw IllegalArgumentException(ComposeGroupEnder.buildPropertyMessage(objectReference,
              StringBuilder("Cannot update primary key property '"), '.', name, '\''))
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(objectReference, key,
              allocator.stringTransport(value))
        }
        allocator.free()
      }
    }

  /**
   * Last of the six string properties. It follows the same read and write path as fileID.
   */
  var imageTranscodedURL: String? = null
    get() {
      val objectReference = io_realm_kotlin_objectReference ?: return field
      val value: realm_value_t = ComposeGroupEnder.readPropertyValue(objectReference,
          "imageTranscodedURL", RealmInterop, JvmMemAllocator, objectReference.objectPointer)
      val storedValue = if (value.type == ValueType.RLM_TYPE_NULL.nativeValue) null else value
      return storedValue?.let { ComposeGroupEnder.readString(it, "value.string") }
    }
    set(value) {
      val objectReference = io_realm_kotlin_objectReference
      if (objectReference == null) {
        field = value
      } else {
        // The name is split across two lines but is the single string imageTranscodedURL, matching
        // the map and schema entries.
        val key: PropertyKey = ComposeGroupEnder.propertyKeyOf(objectReference,
            "imageTranscodedURL")
        val metadata: ClassMetadata = objectReference.metadata
        val primaryKeyProperty: PropertyMetadata? = metadata.primaryKeyProperty
        val primaryKey: PropertyKey? = primaryKeyProperty?.key
        if (primaryKey != null && key == primaryKey) {
          val name = ComposeGroupEnder.propertyNameOf(primaryKey, metadata)
          throw IllegalArgumentException(ComposeGroupEnder.buildPropertyMessage(objectReference,
              StringBuilder("Cannot update primary key property '"), '.', name, '\''))
        }
        val allocator = JvmMemTrackingAllocator()
        if (value == null) {
          RealmObjectHelper.setValueTransportByKey(objectReference, key, allocator.nullTransport())
        } else {
          RealmObjectHelper.setValueTransportByKey(objectReference, key,
              allocator.stringTransport(value))
        }
        // Frees the transport after the final write path, the same as the other setters.
        allocator.free()
      }
    }

  /**
   * Equality is decided by RealmObjectHelper, not by comparing the six fields here.
   */
  override fun equals(other: Any?): Boolean = RealmObjectHelper.realmEquals(this, other)

  /**
   * Delegated alongside equals, so the two come from the same helper.
   */
  override fun hashCode(): Int = RealmObjectHelper.realmHashCode(this)

  /**
   * The text form also comes from RealmObjectHelper rather than from the property values listed
   * here.
   */
  override fun toString(): String = RealmObjectHelper.realmToString(this)

  /**
   * Static description that Realm reads to register and build this class. None of it depends on
   * instance state.
   */
  companion object : RealmObjectCompanion {
    override val io_realm_kotlin_class: KClass<RealmChatMessageAttachment> =
        RealmChatMessageAttachment::class

    // Must equal the class name given to ClassInfo.create in the schema below.
    override val io_realm_kotlin_className: String = "RealmChatMessageAttachment"

    // Maps each property name to its Kotlin type and property reference. The casts widen the
    // receiver to BaseRealmObject, which is why UNCHECKED_CAST is suppressed. All six entries are
    // String.
    override val io_realm_kotlin_fields: Map<String, Pair<KClass<*>, KProperty1<BaseRealmObject, Any?>>> =
        mapOf(
      "fileID" to (String::class to RealmChatMessageAttachment::fileID as KProperty1<BaseRealmObject, Any?>),
      "fileSize" to (String::class to RealmChatMessageAttachment::fileSize as KProperty1<BaseRealmObject, Any?>),
      "fileName" to (String::class to RealmChatMessageAttachment::fileName as KProperty1<BaseRealmObject, Any?>),
      "streamingURL" to
          (String::class to RealmChatMessageAttachment::streamingURL as KProperty1<BaseRealmObject, Any?>),
      "downloadURL" to
          (String::class to RealmChatMessageAttachment::downloadURL as KProperty1<BaseRealmObject, Any?>),
      "imageTranscodedURL" to
          (String::class to RealmChatMessageAttachment::imageTranscodedURL as KProperty1<BaseRealmObject, Any?>),
          )

    // Registered as a standard class kind, not as an embedded or asymmetric one.
    override val io_realm_kotlin_classKind: RealmClassKind = RealmClassKind.STANDARD

    // The getter always returns null, so no property is offered as a primary key.
    override val io_realm_kotlin_primaryKey: KMutableProperty1<RealmChatMessageAttachment,
        Any?>?
      get() = null

    override fun io_realm_kotlin_schema(): RealmClassImpl {
      // The 6 equals the number of property infos in the list built below. Adding or removing a
      // property must change both.
      val classInfo = ClassInfo.create("RealmChatMessageAttachment", null, 6L, false)
      // Every property is declared as a string with no collection type, in the same order as the
      // accessors above.
      return RealmClassImpl(classInfo, listOf(createPropertyInfo(
          "fileID", "",
          PropertyType.RLM_PROPERTY_TYPE_STRING,
          CollectionType.RLM_COLLECTION_TYPE_NONE,
          null, "", true, false, false,
          false), createPropertyInfo(
          "fileSize", "",
          PropertyType.RLM_PROPERTY_TYPE_STRING,
          CollectionType.RLM_COLLECTION_TYPE_NONE,
          null, "", true, false, false,
          false),
          createPropertyInfo(
              "fileName", "",
              PropertyType.RLM_PROPERTY_TYPE_STRING,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null, "", true, false, false,
              false), createPropertyInfo(
              "streamingURL", "",
              PropertyType.RLM_PROPERTY_TYPE_STRING,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null, "", true, false, false,
              false), createPropertyInfo(
              "downloadURL", "",
              PropertyType.RLM_PROPERTY_TYPE_STRING,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null, "", true, false, false,
              false), createPropertyInfo(
              "imageTranscodedURL", "",
              PropertyType.RLM_PROPERTY_TYPE_STRING,
              CollectionType.RLM_COLLECTION_TYPE_NONE,
              null, "", true, false, false,
              false)))
    }

    // Creates an unmanaged instance. Its objectReference is null, so all six properties start as
    // null backing fields.
    override fun io_realm_kotlin_newInstance(): Any =
        RealmChatMessageAttachment()
  }
}
