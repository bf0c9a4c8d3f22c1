package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

/**
 * The envelope of the new-to-bank responses: the payload under "data", the error of [NtbDto]
 * beside it. The class is open so each wrapper subclass fixes T for Gson.
 */
open class NtbResponseWrapperDto<T> : NtbDto() {
    @SerializedName("data")
    var data: T? = null
}
