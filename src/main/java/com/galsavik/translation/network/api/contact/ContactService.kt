/*
 * Retrofit interface for the contacts endpoints. Each suspend call returns the parsed body
 * directly, so HTTP and network failures reach the caller as thrown exceptions.
 */
package com.galsavik.translation.network.api.contact

import com.galsavik.translation.network.api.contact.model.AllSyncContactResponse
import com.galsavik.translation.network.api.contact.model.ContactSyncRequest
import com.galsavik.translation.network.api.contact.model.ContactSyncResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface ContactService {

    /**
     * Sends the whole request object as the PUT body.
     */
    @PUT("/api/contacts/append")
    suspend fun contactSync(@Body contactSyncRequest: ContactSyncRequest): ContactSyncResponse

    @GET("/api/contacts/all")
    suspend fun getSyncContact(): AllSyncContactResponse

    @GET("/api/contacts/search")
    suspend fun getUnsavedContact(@Query("keyword") mobileNumber: String): AllSyncContactResponse
}
