/*
 * Converts a reference list item from the API model. Its custom attributes arrive as a JSON string
 * and are decoded into a CustomAttributes object with Gson; the other fields are copied.
 */
package bos.mapper

import au.com.valrevan.repository.bos.model.CustomAttributes
import au.com.valrevan.repository.bos.model.ListItem
import com.google.gson.Gson
import com.valrevan.service.api.bos.model.ListItemDto

class ListItemMapper(
    private val listName: String?,
) {

    /**
     * A null string yields null without calling Gson. Malformed JSON makes Gson throw, which fails
     * the whole map call.
     */
    private fun parseCustomAttributes(customAttributes: String?): CustomAttributes? {
        return if (customAttributes == null) {
            null
        } else {
            val gson = Gson()
            return gson.fromJson(customAttributes, CustomAttributes::class.java)
        }
    }

    fun map(dto: ListItemDto) = ListItem(
        code = dto.code,
        displayName = dto.displayName,
        groups = dto.groups,
        customAttributes = parseCustomAttributes(dto.customAttributes)
    )
}
