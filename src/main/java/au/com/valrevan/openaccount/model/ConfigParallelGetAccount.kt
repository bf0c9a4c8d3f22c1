/*
 * Gson-mapped, serializable setting: an enable flag and a maximum account count, both defaulting
 * to off and zero.
 */
package au.com.valrevan.openaccount.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigParallelGetAccount(
        @SerializedName("enable") val enabled: Boolean = false,
        @SerializedName("numberAccountMax") val numberAccountMax : Int = 0
): Serializable
