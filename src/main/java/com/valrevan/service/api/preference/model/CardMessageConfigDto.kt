/*
 * Serializable config holding a list of dismissed entries as strings, under the JSON key
 * "dismissed".
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class CardMessageConfigDto(
    @SerializedName("dismissed") var dismissed: List<String> = emptyList()
) : Serializable
