/*
 * Envelope that unwraps the "data" key of an add-attachment response.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class AddAttachmentDtoWrapper {
    @SerializedName("data")
    public AddAttachmentDto addAttachmentDto;
}
