package app.base

import http.RequestData
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** Flows that send a request when collected and emit its answer, under each name the callers use. */
object FlowHelper {
    fun <T : Any> catchErrors(encoded: String, key: String, type: KClass<T>, request: RequestData, resultType: KClass<T>): Flow<T> =
        request.executeForResult(resultType)

    fun <T : Any> postRequest(encoded: String, key: String, type: KClass<T>, request: RequestData, resultType: KClass<T>): Flow<T> =
        request.executeForResult(resultType)

    fun <T : Any> requestFlow(encoded: String, key: String, type: KClass<T>, request: RequestData, resultType: KClass<T>): Flow<T> =
        request.executeForResult(resultType)

    fun <T : Any> requestFlow(type: KClass<T>, request: RequestData): Flow<T> = request.executeForResult(type)
}
