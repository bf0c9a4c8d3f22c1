/*
 * A page groups components, which may be number or text components.
 */
package com.valrevan.service.api.feedback.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Page(
        @SerializedName("components") val components: ArrayList<Component>
) : Serializable
