/*
 * Envelope that unwraps the "data" key of a notes response.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class NoteDtoWrapper {
    @SerializedName("data")
    public NoteDto noteDto;
}
