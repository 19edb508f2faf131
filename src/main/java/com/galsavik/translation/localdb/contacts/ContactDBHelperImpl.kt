/*
 * Stores contacts in the shared Realm instance read at construction. Lookups run synchronously and
 * return null when no row matches. Insert and delete each wrap one write transaction in a cold
 * flow, so nothing changes until the flow is collected, and one Unit is emitted after the commit.
 */
package com.galsavik.translation.localdb.contacts

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.api.contact.model.SyncContact
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ContactDBHelperImpl : ContactDBHelper {
    private val realm = JioTranslationUiKit.realm

    override fun getContactName(phoneNumber: String?) : String? {
        return (realm.query(SyncContact::class, "phoneNo == $0", phoneNumber).first().find())?.name
    }
    override fun insertContacts(
        contacts: List<SyncContact>,
    ): Flow<Unit> =
        flow {
            realm.write {
                // UpdatePolicy.ALL makes this an upsert: a contact whose primary key already
                // exists is overwritten, not duplicated.
                contacts.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
            emit(Unit)
        }

    // Emits a snapshot of all contacts on every change of the collection
    override fun getAllContacts(): Flow<List<SyncContact>> =
        flow {
            realm.query(SyncContact::class).asFlow().map { emit(it.list.toList()) }.collect()
        }

    override fun getContactById(id: String): SyncContact? {
        return realm.query(SyncContact::class, "_id == $0", id).first().find()
    }

    override fun deleteContact(
        contacts: List<SyncContact>,
    ): Flow<Unit> = flow {
        realm.write {
            // findLatest resolves each passed object to its live copy in this transaction;
            // contacts already deleted give null and are skipped.
            contacts.forEach { contact ->
                findLatest(contact)?.let { delete(it) }
            }
        }
        emit(Unit)
    }
}
