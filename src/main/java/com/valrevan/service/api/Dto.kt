/*
 * Base for Gson-mapped responses whose errors may come under either "error" or "errors"; each list
 * stays null when its key is missing.
 */
package com.valrevan.service.api

import androidx.annotation.Keep
import au.com.valrevan.helper.Error as AmError
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
open class Dto : Serializable {
    @SerializedName("error")
    var errorList: List<AmError>? = null
    @SerializedName("errors")
    var errorsList: List<AmError>? = null

}
