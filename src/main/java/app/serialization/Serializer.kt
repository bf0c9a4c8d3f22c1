package app.serialization

/**
 * deserialize takes the target Class because T is erased at runtime.
 */
interface Serializer {

    fun <T> serialize(o: T): String

    fun <T> deserialize(item: Class<T>, content: String): T
}
