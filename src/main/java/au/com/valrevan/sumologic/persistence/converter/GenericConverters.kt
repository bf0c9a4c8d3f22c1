package au.com.valrevan.sumologic.persistence.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a string map as JSON text and reads it back
 */
class GenericConverters {

    private val gson = Gson()

    @TypeConverter
    fun fromMap(value: String): Map<String, String> {
        // The TypeToken keeps the generic Map<String, String> type, which erasure would otherwise
        // lose.
        val listType = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun toMap(data: Map<String, String>): String {
        return gson.toJson(data)
    }

}
