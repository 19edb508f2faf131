/*
 * Declares contact operations in two groups: remote calls that emit Resource-wrapped results
 * through a Flow, and local lookups over stored sync contacts and the device phone book.
 */
package com.galsavik.translation.network.api.contact

import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.contact.model.AllSyncContactResponse
import com.galsavik.translation.network.api.contact.model.ContactInfo
import com.galsavik.translation.network.api.contact.model.ContactSyncRequest
import com.galsavik.translation.network.api.contact.model.ContactSyncResponse
import com.galsavik.translation.network.api.contact.model.SyncContact
import kotlinx.coroutines.flow.Flow

interface ContactRepository {
    // remote
    suspend fun syncContact(contactSyncRequest: ContactSyncRequest): Flow<Resource<ContactSyncResponse>>
    /**
     * Takes the phone-book list as input, while ContactService.getSyncContact takes no arguments.
     */
    suspend fun getSyncContact(phoneBookContact: List<ContactInfo>): Flow<Resource<List<SyncContact>>>
    suspend fun getUnsavedContact(mobileNumber: String): Flow<Resource<AllSyncContactResponse>>

    // local
    suspend fun getDBSyncContacts(): Flow<List<SyncContact>>
    /**
     * Returns a plain list synchronously, unlike getPhoneBookContact, which suspends and emits
     * through a Flow.
     */
    fun getAllPhoneBookContacts(): List<ContactInfo>
    /**
     * Callers that omit withoutCache get false.
     */
    suspend fun getPhoneBookContact(withoutCache: Boolean = false): Flow<List<ContactInfo>>
    fun storePhoneBookContacts(contacts: List<ContactInfo>)
    /**
     * Both the phone number and the result may be null, so callers must handle a missing name.
     */
    suspend fun getLocalContactName(phoneNumber: String?): String?
    suspend fun getContactById(id: String): SyncContact?
}
