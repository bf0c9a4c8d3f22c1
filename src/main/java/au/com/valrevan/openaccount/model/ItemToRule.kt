/*
 * Gson-mapped, serializable pairing of a name with the list of product strings eligible for it.
 */
package au.com.valrevan.openaccount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemToRule(
        @SerializedName("name") var name: String,
        @SerializedName("products") var eligibleProductList: List<String>
): Serializable
