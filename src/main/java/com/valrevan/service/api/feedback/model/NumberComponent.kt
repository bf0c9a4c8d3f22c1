/*
 * Form component carrying an integer value, where the id defaults to null while type and name are
 * required.
 */
package com.valrevan.service.api.feedback.model

import com.google.gson.annotations.SerializedName

class NumberComponent(
        id         : String? = null,
        type       : String,
        uniqueName : String,
        @SerializedName("value") val value: Int
) : Component(id, type, uniqueName)
