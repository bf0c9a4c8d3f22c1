/*
 * Holds a document id and file name, which Gson maps from the documentId and fileName JSON keys.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddAttachmentDto (
    @SerializedName("documentId")
    var id: String? = null,
    @SerializedName("fileName")
    var name: String? = null)
    : Serializable
