/*
 * Pairs one notes string with a list of ids; each is null when its key is absent.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteDto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("notes")
    public String notes;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("ids")
    public List<String> ids;
}
