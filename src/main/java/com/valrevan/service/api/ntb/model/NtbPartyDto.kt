/*
 * Holds one party as a serializable record whose JSON keys come from @SerializedName rather than
 * the property names. Only the personal info is required; addresses, identity documents,
 * credentials, a linked application and request and device identifiers are optional. The
 * residential and mailing blocks share the NtbMailingDto shape.
 */
package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * In Kotlin code only ntbPersonalInfoDto must be passed; every other property defaults to null.
 */
data class NtbPartyDto(
    @SerializedName("personal_info")
    val ntbPersonalInfoDto: NtbPersonalInfoDto,

    @SerializedName("residential")
    val ntbResidentialDto: NtbMailingDto? = null,

    @SerializedName("mailing")
    val ntbMailingDto: NtbMailingDto? = null,

    @SerializedName("id_docs")
    val ntbIdDocsDto: NtbIdDocsDto? = null,

    @SerializedName("password")
    val password : String? = null,

    @SerializedName("username")
    val username : String? = null,

    @SerializedName("application")
    val linkedApplicationDto: NtbLinkedApplicationDto? = null,

    @SerializedName("request_id")
    val requestID : String? = null,

    @SerializedName("install_id")
    val installID : String? = null,

    @SerializedName("device_type")
    val deviceType : String? = null

) : Serializable
