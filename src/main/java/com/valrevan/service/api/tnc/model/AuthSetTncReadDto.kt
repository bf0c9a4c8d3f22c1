/*
 * Carries the terms id for the mark-as-read call, serialized under id.
 */
package com.valrevan.service.api.tnc.model

import com.google.gson.annotations.SerializedName

data class AuthSetTncReadDto(@SerializedName("id") val id: String)
