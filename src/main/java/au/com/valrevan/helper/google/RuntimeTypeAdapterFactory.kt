package au.com.valrevan.helper.google

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Writes values of [baseType] with a [typeFieldName] label naming their registered subtype, and
 * reads them back as that subtype. A class that is not registered cannot be written, and an
 * unknown label cannot be read.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
        private val baseType: Class<*>,
        private val typeFieldName: String
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        if (type.rawType != baseType) return null
        // Made on first use: a field of the base type that stays null never needs them.
        val delegates by lazy {
            subtypeToLabel.keys.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }
        }

        return object : TypeAdapter<R>() {
            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                val subtype = value.javaClass
                val label = subtypeToLabel[subtype]
                        ?: throw JsonParseException("cannot serialize ${subtype.name}; was it registered?")
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates.getValue(subtype) as TypeAdapter<R>
                val fields = delegate.toJsonTree(value).asJsonObject
                // The label goes first, so a reader meets it before the fields it decides on.
                val labelled = JsonObject()
                labelled.addProperty(typeFieldName, label)
                fields.entrySet().forEach { (name, element) -> labelled.add(name, element) }
                gson.toJson(labelled, out)
            }

            override fun read(reader: JsonReader): R? {
                val element = JsonParser.parseReader(reader)
                if (element.isJsonNull) return null
                val label = element.asJsonObject.remove(typeFieldName)?.asString
                        ?: throw JsonParseException("cannot deserialize $baseType without a field named $typeFieldName")
                val subtype = labelToSubtype[label]
                        ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; was it registered?")
                @Suppress("UNCHECKED_CAST")
                return (delegates.getValue(subtype) as TypeAdapter<R>).fromJsonTree(element)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
                RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
