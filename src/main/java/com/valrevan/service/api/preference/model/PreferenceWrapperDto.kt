/*
 * Response envelope that exposes the JSON data field as all preferences, null when that field is
 * absent.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

@Keep
class PreferenceWrapperDto : Dto() {
    @SerializedName("data") var preference: AllPreferencesDto? = null
}
