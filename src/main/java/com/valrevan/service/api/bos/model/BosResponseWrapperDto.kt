package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The envelope of the business-onboarding responses: the payload under "data" and the error
 * beside it. The class is open so each wrapper subclass fixes T for Gson.
 */
open class BosResponseWrapperDto<T> : Serializable {
    @SerializedName("data")
    var data: T? = null

    @SerializedName("error")
    var error: BosErrorDto? = null
}
