package com.galsavik.translation.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

/**
 * Returns null instead of throwing when the string is not valid JSON for E.
 */
inline fun <reified E : Any> String.parseErrorBody(): E? {
    return try {
        val gson = Gson()
       gson.fromJson(this, object : TypeToken<E>() {}.type)
    } catch (_: Exception) {
        null
    }
}

/**
 * Runs one service call for a repository: offline gives only Error(NoInternetException) without
 * calling; online gives Loading, then Success or Error with the HTTP code and error body.
 */
class NetworkCall(private val internetHelper: InternetHelper) {
    suspend fun <T> sendRequest(call: suspend () -> T): Flow<Resource<T>> {
        return flow {
            if (!internetHelper.isOnline()) {
                emit(Resource.Error(NoInternetException))
                return@flow
            }
            emit(Resource.Loading)
            emit(Resource.Success(call()))
        }.catch { e ->
            if (e is HttpException) {
                emit(Resource.Error(e, e.response()?.code(), e.response()?.errorBody()?.string()))
            } else {
                emit(Resource.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    }
}
