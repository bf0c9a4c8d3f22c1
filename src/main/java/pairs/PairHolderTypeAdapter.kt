/*
 * Gson adapter that reads one JSON value into a PairHolder by trying both target types. read
 * parses the value to a JsonElement and scores it against the raw classes of A and B. It
 * deserializes each type with a positive score and sets obj to the higher scorer, with A winning a
 * tie. write emits only obj, or JSON null when the holder or obj is null.
 */
package pairs

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class PairHolderTypeAdapter<A, B>(
        private val gson: Gson,
        private val typeTokenA: TypeToken<A>,
        private val typeTokenB: TypeToken<B>
) : TypeAdapter<PairHolder<A, B>>() {

    /**
     * Superclass names come first; a SerializedName value replaces the field name.
     */
    private fun Class<*>.collectFieldNames(): List<String> {
        return (this.superclass?.collectFieldNames() ?: listOf())
                .plus(this.declaredFields.map { it.getAnnotation(SerializedName::class.java)?.value ?: it.name })
    }

    private fun JsonReader.readJsonElement() = gson.getAdapter(JsonElement::class.java).read(this)

    private fun JsonElement.extractKeys() = (this as? JsonObject)?.entrySet()?.map(Map.Entry<String, JsonElement>::key)

    private fun <T> Class<T>.isCollectionType() = this.isArray || Collection::class.java.isAssignableFrom(this)

    private fun <T> Class<T>.isSimpleType() = this.isPrimitive ||
            Number::class.java.isAssignableFrom(this) ||
            Boolean::class.java.isAssignableFrom(this) ||
            CharSequence::class.java.isAssignableFrom(this) ||
            setOf(Boolean::class.javaObjectType.name, Int::class.javaObjectType.name, Long::class.javaObjectType.name, Float::class.javaObjectType.name, Double::class.javaObjectType.name).contains(this.name)

    // Scores how well the JSON element fits the class: 1 for direct matches, the number of
    // matching field names for objects, -1 for no match
    private fun <T> JsonElement.scoreMatch(c: Class<T>): Int {
        // For {"id":1,"x":2} against a class with fields id and name the score is 1; with no
        // shared keys it is 0, which bindA treats as no match.
        return when {
            c.isCollectionType() && isJsonArray -> 1 // Easy handling for collections
            c.isSimpleType() && isJsonPrimitive -> 1 // Easy handling for simple types
            Map::class.java.isAssignableFrom(c) && isJsonObject -> 1 // Easy handling for maps
            c.isCollectionType() || c.isSimpleType() -> -1 // Stop handling for not matching types
            !isJsonObject -> -1 // Filter out the basic not matching
            else -> extractKeys()?.filter(c.collectFieldNames()::contains)?.size ?: -1
        }
    }

    /**
     * An exception from scoring or from Gson parsing yields -1 and leaves objA unset; bindB works
     * the same way for objB.
     */
    private fun PairHolder<A, B>.bindA(element: JsonElement) = kotlin.runCatching {
        element.scoreMatch(typeTokenA.rawType).also { score ->
            if(score > 0) {
                objA = gson.fromJson(element, typeTokenA.type)
            }
        }
    }.getOrDefault(-1)

    private fun PairHolder<A, B>.bindB(element: JsonElement) = kotlin.runCatching {
        element.scoreMatch(typeTokenB.rawType).also { score ->
            if(score > 0) {
                objB = gson.fromJson(element, typeTokenB.type)
            }
        }
    }.getOrDefault(-1)

    override fun read(reader: JsonReader) = PairHolder<A, B>().also { holder ->
        val element = reader.readJsonElement()

        val aScore = holder.bindA(element)
        val bScore = holder.bindB(element)
        // With both bound, aScore 2 and bScore 3 pick objB; otherwise obj is whichever value is
        // non-null, or null.
        holder.obj = if(holder.objA != null && holder.objB != null) {
            if(aScore >= bScore) holder.objA else holder.objB
        } else holder.objA ?: holder.objB
    }

    override fun write(writer: JsonWriter, value: PairHolder<A, B>?) {
        value?.obj?.let {
            // jsonValue writes Gson's output as raw JSON, so obj is serialized by its runtime
            // class rather than by A or B.
            writer.jsonValue(gson.toJson(it))
        } ?: writer.nullValue()
    }

    companion object
}
