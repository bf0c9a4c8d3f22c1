/*
 * Wraps the JSON array under widget_products_map as a serializable list of ItemToRule entries.
 */
package au.com.valrevan.openaccount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemToRuleList (
        @SerializedName("widget_products_map") val itemToRuleList: List<ItemToRule>
): Serializable
