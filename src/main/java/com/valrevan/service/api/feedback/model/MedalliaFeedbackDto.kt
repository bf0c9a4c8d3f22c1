/*
 * Top-level feedback payload: a required form id plus the dynamic data that fills the form.
 */
package com.valrevan.service.api.feedback.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MedalliaFeedbackDto(
        @SerializedName("formId")      val formId      : String,
        @SerializedName("dynamicData") val dynamicData : DynamicData
) : Serializable
