/*
 * Describes one address as Gson reads and writes it: each property is tied to a JSON key by its
 * SerializedName annotation, so a Kotlin property can be renamed while its wire key stays fixed.
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null instead of failing the parse.
 */
package com.valrevan.service.api.bos.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor on the JVM, which Gson can use. Key styles are mixed, such as "postalCode" beside
 * "country_name" and "po_box", so any new field must copy the exact key string.
 */
data class AddressDetailDto(

    @SerializedName("type") val type: String? = null,
    @SerializedName("lines") val lines: List<String>? = null,
    @SerializedName("unit") val unit: String?= null,
    @SerializedName("number") val number: String?= null,
    @SerializedName("street") val street: String?= null,
    @SerializedName("neighbourhood") val neighbourhood: String?= null,
    @SerializedName("city") val city: String?= null,
    @SerializedName("postalCode") val postalCode: String?= null,
    @SerializedName("state") val state: String?= null,
    @SerializedName("country") val country: String?= null,
    @SerializedName("country_name") val countryName: String?= null,
    @SerializedName("pafId") val pafId: String?= null,
    @SerializedName("startDate") val startDate: String?= null,
    @SerializedName("endDate") val endDate: String?= null,
    @SerializedName("coords") val coords: String?= null,
    @SerializedName("careOf") val careOf: String?= null,
    @SerializedName("main") val main: String?= null,
    @SerializedName("formatted") val formatted: String?= null,
    @SerializedName("unformattedAddress") val unformattedAddress: String?= null,
    @SerializedName("po_box") val poBox: String?= null,
    @SerializedName("level") val level: String?= null,
    @SerializedName("staircase") val staircase: String?= null,
    @SerializedName("entrance") val entrance: String?= null,
    @SerializedName("suburb") val suburb: String?= null,
    @SerializedName("cityDistrict") val cityDistrict: String?= null,
    @SerializedName("island") val island: String?= null,
    @SerializedName("house") val house: String?= null,
    @SerializedName("stateDistrict") val stateDistrict: String?= null,
    @SerializedName("countryRegion") val countryRegion: String?= null,
    @SerializedName("sourceApi") val sourceApi: String?= null,
    @SerializedName("sourceRole") val sourceRole: String?= null,
    @SerializedName("raw") val raw: List<RawDto>? = null,
    @SerializedName("modified") val modified: Boolean? = null,
)
