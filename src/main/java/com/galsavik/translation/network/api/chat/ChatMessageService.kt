/*
 * Retrofit interface where each suspend function issues one HTTP request and returns the decoded
 * response body. All but the token request fall under /api/chat/thread, addressed by a
 * conversation or thread id in the path. Every path starts with a slash, so Retrofit resolves it
 * from the base URL's host root and drops any path the base URL carries. A non-2xx reply makes the
 * suspend call throw an HttpException instead of returning a body.
 */
package com.galsavik.translation.network.api.chat

import com.galsavik.translation.network.api.chat.model.ChatMessage
import com.galsavik.translation.network.api.chat.model.ChatThreadMessagesResponse
import com.galsavik.translation.network.api.chat.model.CreateConversationRequest
import com.galsavik.translation.network.api.chat.model.CreateConversationResponse
import com.galsavik.translation.network.api.chat.model.DeleteMessagesRequest
import com.galsavik.translation.network.api.chat.model.MyJioTokenRequest
import com.galsavik.translation.network.api.chat.model.MyJioTokenResponse
import com.galsavik.translation.network.api.chat.model.SendMessageReadRequest
import com.galsavik.translation.network.api.chat.model.SendMessageRequest
import com.galsavik.translation.network.api.chat.model.SuccessResponse
import com.galsavik.translation.network.api.chat.model.ThreadResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatMessageService {

    @POST("/api/chat/thread")
    suspend fun createConversation(@Body createConversationRequest: CreateConversationRequest): CreateConversationResponse

    @GET("/api/chat/thread")
    suspend fun getChatThreads(): ThreadResponse

    @POST("/api/chat/thread/{conversationId}/messages")
    suspend fun sendChatMessage(
        @Path("conversationId") conversationId: String,
        @Body sendMessageRequest: SendMessageRequest
    ): ChatMessage

    /**
     * The fixed query previous=read is written into the relative URL, so it is sent on every call
     * alongside the body.
     */
    @POST("/api/chat/thread/{conversationId}/messages/markread?previous=read")
    suspend fun sendMarkReadStatus(
        @Path("conversationId") conversationId: String,
        @Body sendMessageReadRequest: SendMessageReadRequest
    ): SuccessResponse

    /**
     * Retrofit leaves the x-source header out entirely when source is null.
     */
    @POST("/api/externalservertp/get-token")
    suspend fun getJioMeetToken(
        @Header("x-source") source: String?,
        @Body myJioTokenRequest: MyJioTokenRequest
    ): MyJioTokenResponse


    /**
     * The repository's version takes only threadId and offSet, so its caller has to choose limit
     * and systemMsg before calling this.
     */
    @GET("/api/chat/thread/{conversationId}/messages")
    suspend fun getChatThreadMessages(
        @Path("conversationId") conversationId: String,
        @Query("offset") offSet: Int,
        @Query("limit") limit: Int,
        @Query("systemMsg") systemMsg: Boolean
    ): ChatThreadMessagesResponse

    /**
     * Deletion is a POST carrying the message list in the body, not an HTTP DELETE, on a path
     * ending in v1.
     */
    @POST("/api/chat/thread/{threadId}/messages/deletemessages/v1")
    suspend fun deleteChatMessages(
        @Path("threadId") threadId: String,
        @Body deleteMessagesRequest: DeleteMessagesRequest
    ): SuccessResponse

    /**
     * Deletes the recipient subresource of the thread, not the thread resource itself, and sends
     * no body.
     */
    @DELETE("/api/chat/thread/{threadId}/recipient")
    suspend fun deleteChatThread(
        @Path("threadId") threadId: String,
    ): SuccessResponse
}
