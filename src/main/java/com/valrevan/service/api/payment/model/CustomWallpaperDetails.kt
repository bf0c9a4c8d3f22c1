/*
 * Carries an optional image name, read by Gson from the JSON key "imageName".
 */
package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomWallpaperDetails (
    @SerializedName("imageName")
    val imageName : String? = null,
): Serializable
