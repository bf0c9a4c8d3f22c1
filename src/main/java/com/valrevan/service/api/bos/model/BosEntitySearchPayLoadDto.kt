/*
 * Gson-mapped request body for an entity search; every field is nullable and defaults to null.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets it travel through Java serialization APIs.
 */
data class BosEntitySearchPayLoadDto(
    @SerializedName("search") val search: String? = null,
    @SerializedName("searchWhere") val searchWhere: String? = null,
    @SerializedName("entityTypeResponse") val entityTypeResponse: String? = null,
    @SerializedName("country") val country: String? = null
) : Serializable
