/*
 * Gson-mapped wrapper holding one nullable disclosure option read from the disclosure_option key.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CdrDisclosureOption(
        @SerializedName("disclosure_option") var disclosureOption: DisclosureOption?
) : Serializable
