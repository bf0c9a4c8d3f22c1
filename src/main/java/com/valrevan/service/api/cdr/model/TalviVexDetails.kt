/*
 * Gson-mapped consent detail bundling account, consent and user sections; accountInfo defaults to
 * an empty list rather than null.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TalviVexDetails(
        @SerializedName("account_info") var accountInfo: List<AccountInfo> = emptyList(),
        @SerializedName("consent_info") var consentInfo: ConsentInfo? = null,
        @SerializedName("user_info") var userInfo: UserInfo? = null) : Serializable
