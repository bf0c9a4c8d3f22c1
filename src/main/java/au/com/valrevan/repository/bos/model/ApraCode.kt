/*
 * Gson fills both nullable fields from the entity_type and code keys, and the class is
 * Serializable for Java serialization.
 */
package au.com.valrevan.repository.bos.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApraCode(
    @SerializedName("entity_type")
    val entityType: String? = null,
    @SerializedName("code")
    val code: String? = null
): Serializable
