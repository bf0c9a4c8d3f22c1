/*
 * Gson model of the terms document. Each field starts null and stays null when its JSON key is
 * absent.
 */
package com.valrevan.service.api.tnc.model

import com.google.gson.annotations.SerializedName

/**
 * Corresponds to the document returned by getAuthenticatorTnc
 */
class AuthTncDto {

    @SerializedName("id")
    var id: String? = null
        /**
         * Only this class can assign id in code, but Gson still fills it by reflection.
         */
        private set
    @SerializedName("app_name")
    var appName: String? = null
    @SerializedName("version")
    var version: String? = null
    @SerializedName("body")
    var body: String? = null
    @SerializedName("status")
    var status: String? = null
}
