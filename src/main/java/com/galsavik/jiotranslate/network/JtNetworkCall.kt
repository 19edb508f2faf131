/*
 * Turns a suspending request into a cold flow run on the IO dispatcher: when offline it emits only
 * an Error, otherwise Loading then Success, and any thrown exception is emitted as an Error.
 */
package com.galsavik.jiotranslate.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

class JtNetworkCall(private val internetHelper: JtInternetHelper) {
    suspend fun <T> sendRequest(request: suspend () -> T): Flow<JtResource<T>> {
        return flow {
            if (!internetHelper.isOnline()) {
                emit(JtResource.Error(NoInternetException))
                return@flow
            }
            emit(JtResource.Loading)
            emit(JtResource.Success(request()))
        }.catch { e ->
            if (e is HttpException) {
                // HTTP failures keep the status code and raw error body, which parseErrorBody can
                // turn into a typed object.
                val errorCode = e.response()?.code()
                val errorBody = e.response()?.errorBody()?.string()
                emit(JtResource.Error(e, errorCode, errorBody))
            } else {
                emit(JtResource.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
