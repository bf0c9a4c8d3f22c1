package app.serialization

import com.google.gson.Gson

/**
 * Both directions delegate to the injected Gson, so its configured adapters apply.
 */
class GsonSerializer(private val gson: Gson) : Serializer {

    /**
     * Returns JSON string from T object
     * @param [o] the item to use to convert to JSON string from
     * @return the JSON representation
     */
    override fun <T> serialize(o: T): String {
        return gson.toJson(o)
    }

    /**
     * Returns an T object from JSON string
     * @param [item] the object type
     * @param [content] the JSON string
     * @return the object T
     */
    override fun <T> deserialize(item: Class<T>, content: String): T {
        // Gson returns null for empty content, even though T is declared non-null.
        return gson.fromJson(content, item)
    }
}
