package convert

import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import kotlin.reflect.KClass

/** Turns an answer's body into the type asked for: a protobuf message (read with [registry]) or text. */
class ResponseConverter(private val registry: ExtensionRegistryLite?) {
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> convert(body: ByteArray, type: KClass<T>): T = when {
        type == String::class -> String(body, Charsets.UTF_8) as T
        MessageLite::class.java.isAssignableFrom(type.java) -> {
            val parser = type.java.getMethod("parser").invoke(null) as Parser<*>
            parser.parseFrom(body, registry ?: ExtensionRegistryLite.getEmptyRegistry()) as T
        }
        else -> throw IllegalArgumentException("no conversion to $type")
    }
}
