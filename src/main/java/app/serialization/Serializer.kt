package app.serialization

/**
 * deserialise takes the target Class because T is erased at runtime.
 */
interface Serializer {

    fun <T> serialize(o: T): String

    fun <T> deserialise(item: Class<T>, content: String): T
}
