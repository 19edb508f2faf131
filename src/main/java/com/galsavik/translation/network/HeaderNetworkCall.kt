/*
 * Runs a Retrofit call as a cold Flow of HeaderResource states on the IO dispatcher. Connectivity
 * is checked first, then Loading is emitted, followed by Success with the body and Date header or
 * Error with the code and error body; thrown exceptions become Error through catch.
 */
package com.galsavik.translation.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import retrofit2.Response

class HeaderNetworkCall(private val internetHelper: InternetHelper) {

    suspend fun <T> sendRequest(call: suspend () -> Response<T>): Flow<HeaderResource<T>> {

        return flow {
            // Offline returns before Loading, so collectors see only one Error and the call never
            // runs.
            if (!internetHelper.isOnline()) {
                emit(HeaderResource.Error(NoInternetException))
                return@flow
            }

            emit(HeaderResource.Loading())
            val response = call()

            if (response.isSuccessful) {
                val date = response.headers()["Date"]
                // A null body throws here, and the catch below turns that into an Error.
                val body = response.body()!!
                emit(HeaderResource.Success(body, date))
            } else {
                val throwable = HttpException(response)
                val errorCode = response.code()
                val errorBody = response.errorBody()?.string()
                emit(HeaderResource.Error(throwable, errorCode, errorBody))
            }
        }.catch { error ->
            if (error is HttpException) {
                // An HttpException thrown by the call is unpacked like a non-2xx response.
                val response = error.response()
                val errorCode = response?.code()
                val errorBody = response?.errorBody()?.string()
                emit(HeaderResource.Error(error, errorCode, errorBody))
            } else {
                emit(HeaderResource.Error(error))
            }
        }.flowOn(Dispatchers.IO)
    }
}
