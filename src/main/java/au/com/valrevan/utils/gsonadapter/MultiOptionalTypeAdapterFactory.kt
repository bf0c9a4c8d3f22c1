/*
 * Lets Gson read and write PairHolder values by handing back a PairHolderTypeAdapter built from
 * the two type arguments of a parameterized PairHolder type. Every other type gets null, so Gson
 * moves on to its next factory.
 */
package au.com.valrevan.utils.gsonadapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import pairs.PairHolder
import pairs.PairHolderTypeAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class MultiOptionalTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val realType: Type? = typeToken.type
        return when {
            typeToken.rawType == PairHolder::class.java && realType is ParameterizedType -> {
                // Destructuring takes the first two type arguments, each wrapped in its own
                // TypeToken. For PairHolder<String, Int> they are String and Int.
                val (first, second ) = realType.actualTypeArguments
                val firstTypeToken = TypeToken.get(first)
                val secondTypeToken = TypeToken.get(second)
                PairHolderTypeAdapter(gson, firstTypeToken, secondTypeToken) as TypeAdapter<T>
            }
            else -> null
        }
    }
}
