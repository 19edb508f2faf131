/*
 * Reads the device phone book into a cleaned list of names and numbers, caches it in memory, and
 * reconciles it with the contacts the server reports as synced, mirroring the outcome into a local
 * database. getPhoneBookContact queries the contacts provider, normalizes each row and caches the
 * list. getSyncContact takes such a list, keeps only the server contacts whose numbers appear in
 * it, deletes database rows that no longer match, and inserts the rest under phone-book names.
 * Remote calls go through NetworkCall, and database work goes through ContactDBHelper.
 */
package com.galsavik.translation.network.api.contact

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.localdb.contacts.ContactDBHelper
import com.galsavik.translation.network.NetworkCall
import com.galsavik.translation.network.Resource
import com.galsavik.translation.network.api.contact.model.AllSyncContactResponse
import com.galsavik.translation.network.api.contact.model.ContactInfo
import com.galsavik.translation.network.api.contact.model.ContactSyncRequest
import com.galsavik.translation.network.api.contact.model.ContactSyncResponse
import com.galsavik.translation.network.api.contact.model.SyncContact
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class ContactRepositoryImpl(
    private val contactService: ContactService,
    private val networkCall: NetworkCall,
    private val applicationContext: Context,
) : ContactRepository {

    /**
     * Taken from the global module when the repository is constructed, so that module must already
     * be set up by then.
     */
    private val contactDBHelper: ContactDBHelper =
        JioTranslationUiKit.jtLocalDBModule.contactDBHelper

    /**
     * In-memory cache shared by getPhoneBookContact, getAllPhoneBookContacts and
     * storePhoneBookContacts. It starts empty, and nothing persists it.
     */
    private var phoneBookContacts: List<ContactInfo> = emptyList()

    override suspend fun syncContact(contactSyncRequest: ContactSyncRequest): Flow<Resource<ContactSyncResponse>> {
        // The service call is passed as a lambda to NetworkCall, which produces the Resource flow.
        return networkCall.sendRequest {
            contactService.contactSync(contactSyncRequest)
        }
    }

    override suspend fun getUnsavedContact(mobileNumber: String): Flow<Resource<AllSyncContactResponse>> {
        return networkCall.sendRequest { contactService.getUnsavedContact(mobileNumber) }
    }

    override fun getAllPhoneBookContacts(): List<ContactInfo> {
        return phoneBookContacts
    }

    override suspend fun getPhoneBookContact(withoutCache: Boolean): Flow<List<ContactInfo>> {
        return flow {
            // A non-empty cache is returned without touching the provider unless the caller forces
            // a reload. Because an empty cache never counts as a hit, a phone book with no usable
            // numbers is queried again on every call.
            if (phoneBookContacts.isNotEmpty() && !withoutCache) {
                emit(phoneBookContacts)
                return@flow
            }

            val contacts = mutableListOf<ContactInfo>()
            val permission = ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.READ_CONTACTS
            )
            if (permission == PackageManager.PERMISSION_GRANTED) {
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val cursor: Cursor? = applicationContext.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
                )

                cursor?.use { contactCursor ->
                    if (contactCursor.moveToFirst()) {
                        do {
                            // getColumnIndex returns -1 for a column that is absent, and such rows
                            // are skipped by the check below.
                            val contactNameIndex =
                                contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                            val contactNoIndex =
                                contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                            if (contactNameIndex != -1 && contactNoIndex != -1) {
                                var contactName =
                                    contactCursor.getString(contactNameIndex) ?: ""
                                // Inside a do-while, continue jumps to the loop condition, so a
                                // row with a null number still advances the cursor.
                                val contactNumber =
                                    contactCursor.getString(contactNoIndex) ?: continue
                                contactName = contactName.replace("/[^a-zA-Z0-9 ]/g".toRegex(), "")
                                    .replace("\\p{Blank}".toRegex(), " ")
                                // Keeps at most the first 40 characters. For example, a
                                // 55-character name becomes its first 40.
                                contactName = contactName.substring(
                                    0,
                                    contactName.length.coerceAtMost(40)
                                )
                                // Strips underscores, blanks, parentheses, dashes, slashes and
                                // every occurrence of "+91", then drops one leading zero. For
                                // example, "+91 (987) 654-3210" becomes "9876543210". That is 10
                                // characters, so it passes the 10 to 14 length check. A 9-digit
                                // result is discarded silently.
                                contactNumber.replace("_".toRegex(), "").replace("\\p{Blank}".toRegex(), "")
                                    .replace(" ".toRegex(), "").replace("+91", "")
                                    .replace("(", "")
                                    .replace(")", "").replace("-".toRegex(), "")
                                    .replace("/".toRegex(), "").trim { it <= ' ' }
                                    .run { if (startsWith("0")) substring(1) else this }
                                    .takeIf { it.length in 10 until 15 }
                                    ?.let { pureNumber ->
                                        if (contactName != "SPAM")
                                            contacts.add(ContactInfo(contactName, pureNumber))
                                    }
                            }
                        } while (contactCursor.moveToNext())
                    }
                }

                // The cache is replaced even when the result is empty.
                storePhoneBookContacts(contacts)
                emit(contacts)
            } else {
                // Thrown inside the flow builder, so it reaches the collector when collection
                // starts, not when this method is called.
                throw Exception("Contact permission require")
            }
        }
    }

    override fun storePhoneBookContacts(contacts: List<ContactInfo>) {
        phoneBookContacts = contacts
    }

    override suspend fun getSyncContact(phoneBookContact: List<ContactInfo>): Flow<Resource<List<SyncContact>>> {
        return flow {
            val contactResponse = contactService.getSyncContact()
            // A null contacts list becomes empty, and null entries are dropped.
            val syncContact: List<SyncContact> = contactResponse.contacts?.filterNotNull() ?: emptyList()
            // Matching uses exact string equality on phoneNo, so the server and phone-book numbers
            // must be formatted the same way.
            val syncedContacts =
                syncContact.filter { c -> phoneBookContact.any { pc -> c.phoneNo == pc.phoneNo } }

            // first() takes a single snapshot of the database contacts instead of observing later
            // changes.
            val dbContacts = contactDBHelper.getAllContacts().first()

            // Because this runs before the empty check below, an empty match set deletes every
            // stored contact.
            val removedContacts =
                dbContacts.filter { c -> syncedContacts.none { sc -> sc.phoneNo == c.phoneNo } }

            // Collecting drives the deletion flow to completion before the insert starts.
            contactDBHelper.deleteContact(removedContacts)
                .collectLatest { }

            if (syncedContacts.isEmpty()) {
                emit(Resource.Success(emptyList())) // Ensures Flow completes with an emitted value
                return@flow
            }

            // Each server object is updated in place: its name is replaced by the phone-book name
            // and its lname is cleared. So the returned list holds the same instances.
            val localContactSyncEntity = syncedContacts.map { contact ->
                val localName = phoneBookContact.find { pc -> pc.phoneNo == contact.phoneNo }
                    ?.let { pc -> pc.name }
                localName?.let {
                    contact.name = it
                    contact.lname = null
                }
                contact
            }
            // Emits one Success for each value the insert flow produces. If the insert emits
            // nothing, this flow completes without a value.
            contactDBHelper.insertContacts(localContactSyncEntity).collect {
                emit(Resource.Success(localContactSyncEntity))
            }
        }
    }

    override suspend fun getContactById(id: String): SyncContact? {
        return contactDBHelper.getContactById(id)
    }

    override suspend fun getDBSyncContacts(): Flow<List<SyncContact>> {
        return contactDBHelper.getAllContacts()
    }

    /**
     * The lookup and its handling of a null number are left to ContactDBHelper.
     */
    override suspend fun getLocalContactName(phoneNumber: String?): String? {
        return contactDBHelper.getContactName(phoneNumber)
    }
}
