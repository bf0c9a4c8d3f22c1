/*
 * Form component carrying a text value, and the custom parameters in DynamicData are always of
 * this kind.
 */
package com.valrevan.service.api.feedback.model

import com.google.gson.annotations.SerializedName

class TextComponent(
        id         : String? = null,
        type       : String,
        uniqueName : String,
        @SerializedName("value") val value : String
) : Component(id, type, uniqueName)
