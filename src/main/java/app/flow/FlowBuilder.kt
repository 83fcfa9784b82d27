package app.flow

import http.RequestData
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/** A request as a flow of its answer. */
object FlowBuilder {
    fun <T : Any> flowOf(request: RequestData, type: KClass<T>): Flow<T> = request.executeForResult(type)

    fun <T : Any> toFlow(request: RequestData, type: KClass<T>): Flow<T> = request.executeForResult(type)
}
