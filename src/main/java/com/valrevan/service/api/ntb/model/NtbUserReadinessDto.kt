/*
 * Holds the flags for a user's readiness. The AML and TFN flags are required booleans, and
 * occupation may be null.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NtbUserReadinessDto(
    @SerializedName("aml_flag")
    val amlFlag: Boolean,

    @SerializedName("tfn_provided")
    val tfnProvided: Boolean,

    @SerializedName("occupation_provided")
    val occupationProvided: Boolean?,
) : Serializable
