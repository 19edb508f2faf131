/*
 * Declares the contact store contract: lookups by phone number or id return directly, while
 * inserts, deletes and the full listing come back as flows the caller must collect.
 */
package com.galsavik.translation.localdb.contacts

import com.galsavik.translation.network.api.contact.model.SyncContact
import kotlinx.coroutines.flow.Flow

interface ContactDBHelper {
    /**
     * Get Contact Name from the Contact Collection
     */
    fun getContactName(phoneNumber: String?) : String?

    fun insertContacts(
        contacts: List<SyncContact>,
    ): Flow<Unit>

    fun getAllContacts(): Flow<List<SyncContact>>

    fun getContactById(id: String): SyncContact?

    @Suppress("ktlint:standard:max-line-length")
    fun deleteContact(
        contacts: List<SyncContact>,
    ): Flow<Unit>
}
