/*
 * Generic base for small preference payloads, holding a nullable value plus a timestamp that Gson
 * writes as value and lastUpdated.
 */
package com.valrevan.service.api.preference.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
@Suppress("MemberVisibilityCanBePrivate")
open class MicroDto<T>(
    @SerializedName("value")
    var value: T? = null,
    @SerializedName("lastUpdated")
    var timeStamp: Long = 0L
) {
    /**
     * Subclasses add payload-specific rules on top of this null check.
     */
    open fun isValid(): Boolean {
        return value != null
    }
}
