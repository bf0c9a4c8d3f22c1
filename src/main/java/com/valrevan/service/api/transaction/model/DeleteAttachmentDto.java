/*
 * Result of deleting an attachment, read from inside a "data" envelope.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class DeleteAttachmentDto {

    /**
     * Because this field is static, Gson neither reads nor writes it; compare status against it
     * with equals.
     */
    public static final String STATUS_SUCCESS = "success";

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("status")
    public String status;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("message")
    public String message;
}
