/*
 * Envelope that unwraps the "data" key of a delete-attachment response.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class DeleteAttachmentDtoWrapper {
    @SerializedName("data")
    public DeleteAttachmentDto mDeleteAttachmentDto;
}
