/*
 * Holds a form's custom parameters, each a text component, and its pages of components.
 */
package com.valrevan.service.api.feedback.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicData(
        @SerializedName("customParams") val customParams : ArrayList<TextComponent>,
        @SerializedName("pages")        val pages        : ArrayList<Page>
) : Serializable
